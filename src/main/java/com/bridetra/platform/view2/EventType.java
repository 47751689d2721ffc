package com.bridetra.platform.view2;

/**
 * Events passed between the container's views and the modules. ViewRouter.notifyEvent sends them
 * to the container, ViewRouter.openView sends them to the session or pay module.
 */
public enum EventType {
    // view -> session module
    ET_DoUserLoginAction,
    ET_GOLoginView,
    ET_PhoneRegister,
    ET_DOUserRegisterAction,
    ET_DOBdLoginAciton,
    ET_GORegBindPhone,
    ET_GoBaiDuLoginView,
    ET_GORegLicence,
    ET_GOForgetPsw,
    ET_GOFindHint,
    ET_DOFindPsw,
    ET_DOBindPhone,
    ET_GoUserRegistUI,
    ET_LoadCustomerData,

    // session module -> view
    ET_LoginSucess,
    ET_LoginFailed,
    ET_NeedLogin,
    ET_RegisterFailed,
    ET_BindFailed,
    ET_HasBindPhone,
    ET_VertifyFailed,
    ET_FindPwdFaild,
    ET_LoadFailedByNetwork,
    ET_LoadFailedByTimeOut,
    ET_LoadFailedByNeedLogin,
    /**
     * The ET_LoadFailedBy constants split one failed load by its cause, so a view can answer each
     * on its own.
     */
    ET_LoadFailedByOther
}
