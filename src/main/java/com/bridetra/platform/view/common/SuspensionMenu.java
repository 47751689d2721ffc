package com.bridetra.platform.view.common;

import com.bridetra.platform.ui.model.Option;

import java.util.List;

/**
 * 悬浮菜单的标签页. LoginManager.saveUsers在登录后写入.
 */
public final class SuspensionMenu {

    public static List<Option> tabOptions;
}
