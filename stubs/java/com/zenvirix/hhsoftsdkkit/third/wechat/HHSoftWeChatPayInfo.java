// Stand-in for the payment kit (hhsoftsdkkit.third.wechat): the server's WeChat Pay order, read with Gson.
// The stand-in pays nothing, so it reads no field.
package com.zenvirix.hhsoftsdkkit.third.wechat;

public class HHSoftWeChatPayInfo {
}
