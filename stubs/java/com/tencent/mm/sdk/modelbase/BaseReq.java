package com.tencent.mm.sdk.modelbase;

/**
 * Stand-in for WeChat OpenSDK's BaseReq (billing, not rebuilt): the type IWXAPI.sendReq takes.
 */
public abstract class BaseReq {
}
