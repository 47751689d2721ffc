package com.bridetra.platform.result;

import com.bridetra.platform.ui.model.Channel;
import java.util.List;

/**
 * 已绑定银行卡列表结果（类型 35）。
 */
public class BindCardResult extends ApiResult {

    private String acceptTime;
    private List<Channel> cards;

    public void setAccepTime(String acceptTime) {
        this.acceptTime = acceptTime;
    }

    /**
     * Returns the stored list itself, not a copy. It is null until setCards is called.
     */
    public List<Channel> getCards() {
        return cards;
    }

    public void setCards(List<Channel> cards) {
        this.cards = cards;
    }
}
