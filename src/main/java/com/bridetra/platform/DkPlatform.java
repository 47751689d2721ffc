package com.bridetra.platform;

/**
 * sdk对外的入口名称; DkSdkController的日志以此类名为标记
 */
public final class DkPlatform {

    private DkPlatform() {

    }
}
