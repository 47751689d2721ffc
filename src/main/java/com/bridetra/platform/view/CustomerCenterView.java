package com.bridetra.platform.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.bridetra.platform.DkSdkController;
import com.bridetra.platform.adapter.CommonQuestionAdapter;
import com.bridetra.platform.adapter.MyQuestionAdapter;
import com.bridetra.platform.result.QuestionResult;
import com.bridetra.platform.ui.model.Category;
import com.bridetra.platform.ui.model.CommonQuestionItem;
import com.bridetra.platform.ui.payment.PaymentDialogs;
import com.bridetra.platform.util.ResourceUtil;
import com.bridetra.platform.util.ToastUtil;
import com.bridetra.platform.view2.EventType;
import com.bridetra.platform.view2.ViewType;

import java.util.ArrayList;

/**
 * 客服中心(VT_DeskToolsCSView, 功能号4001): 常见问题与我的问题两页, 数据由ET_LoadCustomerData
 * 向服务器取得(HelpCenterRequest), 结果以ET_LoginSucess或ET_LoadFailedBy*事件回到本界面.
 */
public class CustomerCenterView extends BaseView {

    private View progressLayout;
    private View errorLayout;
    private ViewGroup pages;
    private ListView commonList;
    private View questionDetail;

    public CustomerCenterView(Context context) {
        super(context);
    }

    @Override
    public void setData(Object data) {
        // Every lookup below searches this tree, so it must be inflated first.
        contentView = (ViewGroup) View.inflate(context, ResourceUtil.getLayoutId(context, "dk_user_customer_center"), null);
        ((TextView) findView(ResourceUtil.getViewId(context, "dk_titlebar_text"))).setText(getResString("dk_customer_center_title"));
        findView(ResourceUtil.getViewId(context, "dk_close")).setOnClickListener(this);
        progressLayout = findView(ResourceUtil.getViewId(context, "dk_layout_progress_customer"));
        errorLayout = findView(ResourceUtil.getViewId(context, "dk_layout_net_work_error"));
        findView(ResourceUtil.getViewId(context, "dk_btn_customer_retry")).setOnClickListener(this);

        pages = (ViewGroup) findView(ResourceUtil.getViewId(context, "dk_layout_customer_region"));
        // Child order in pages is the page index: 0 is the common questions page, 1 is my
        // questions. showPage and the indicator both depend on this order.
        View.inflate(context, ResourceUtil.getLayoutId(context, "dk_fragment_common_landscape"), pages);
        View.inflate(context, ResourceUtil.getLayoutId(context, "dk_fragment_private_landscape"), pages);
        ViewGroup indicator = (ViewGroup) findView(ResourceUtil.getViewId(context, "dk_customer_page_indicator"));
        for (int i = 0; i < indicator.getChildCount(); i++) {
            // Indicator child i opens page i, so the indicator needs one child per page in the
            // same order.
            final int page = i;
            indicator.getChildAt(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showPage(page);
                }
            });
        }
        commonList = (ListView) findView(ResourceUtil.getViewId(context, "dk_list_view_question"));
        questionDetail = findView(ResourceUtil.getViewId(context, "dk_layout_question_detail"));
        commonList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Items exist only after show has set a CommonQuestionAdapter, so this cast holds
                // whenever a row can be clicked.
                CommonQuestionItem item = ((CommonQuestionAdapter) parent.getAdapter()).getQuestion(position);
                ((TextView) findView(ResourceUtil.getViewId(context, "dk_tv_question_detail_title"))).setText(item.getTitle());
                ((TextView) findView(ResourceUtil.getViewId(context, "dk_tv_question_detail_content"))).setText(item.getValue());
                questionDetail.setVisibility(View.VISIBLE);
            }
        });
        // Start on the common questions page.
        showPage(0);
        // Load last, because load and its reply touch progressLayout and errorLayout, which are
        // assigned above.
        load();
    }

    /**
     * An index outside the children hides every page.
     */
    private void showPage(int page) {
        for (int i = 0; i < pages.getChildCount(); i++) {
            pages.getChildAt(i).setVisibility(i == page ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Also used by retry. Clears any earlier error and shows progress until the reply comes back
     * through handleEvent, which is matched to this view by viewType and getHashCode.
     */
    private void load() {
        errorLayout.setVisibility(View.GONE);
        progressLayout.setVisibility(View.VISIBLE);
        DkSdkController.getInstance().getMainModule().getContainer()
                .dispatchEvent(viewType, EventType.ET_LoadCustomerData, null, getHashCode());
    }

    @Override
    public void handleEvent(EventType eventType, Object data) {
        // Progress is hidden for every reply, including events not listed below.
        progressLayout.setVisibility(View.GONE);
        switch (eventType) {
            // For this load, ET_LoginSucess is the success event and data is a QuestionResult.
            case ET_LoginSucess:
                show((QuestionResult) data);
                break;
            case ET_LoadFailedByNeedLogin:
                // The dialogs need the container activity before showing. In this case the error
                // layout stays hidden.
                PaymentDialogs.getDialogs().setActivity(DkSdkController.getInstance().getMainModule().getContainer());
                PaymentDialogs.getDialogs().showSessionInvalid();
                break;
            case ET_LoadFailedByNetwork:
                ToastUtil.showToast(context, getResString("dk_user_requesterror_net_dead"));
                errorLayout.setVisibility(View.VISIBLE);
                break;
            // Any other event is shown as a generic network error with retry.
            default:
                ToastUtil.showToast(context, getResString("dk_net_error"));
                errorLayout.setVisibility(View.VISIBLE);
                break;
        }
    }

    private void show(QuestionResult result) {
        // Flattens all categories into one list, category by category in order. An empty category
        // adds nothing.
        ArrayList questions = new ArrayList();
        for (Category category : result.getCategories()) {
            questions.addAll(category.getItems());
        }
        commonList.setAdapter(new CommonQuestionAdapter(context, questions));
        ListView myList = (ListView) findView(ResourceUtil.getViewId(context, "dk_list_view_my_question"));
        myList.setAdapter(new MyQuestionAdapter(context, new ArrayList(result.getMyQuestions())));
        // The "no questions" text shows only when the user has none of their own.
        findView(ResourceUtil.getViewId(context, "dk_tv_private_none_question"))
                .setVisibility(result.getMyQuestions().isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == ResourceUtil.getViewId(context, "dk_close")) {
            DkSdkController.getInstance().getMainModule().getContainer().finish();
        } else if (v.getId() == ResourceUtil.getViewId(context, "dk_btn_customer_retry")) {
            load();
        }
    }

    @Override
    protected void setViewType() {
        viewType = ViewType.VT_DeskToolsCSView;
    }
}
