// Stand-in for the share, chat-app login and payment kit (hhsoftsdkkit.third): the results it posts on
// EventBus. Result codes: 1 done, 3 cancelled, anything else failed.
package com.zenvirix.hhsoftsdkkit.third;

public class Event {
    public static class ThirdShareEvent {
        private final int shareResult;

        public ThirdShareEvent(int shareResult) { this.shareResult = shareResult; }
        public int getShareResult() { return shareResult; }
    }

    public static class ThirdPayEvent {
        private final int payResult;

        public ThirdPayEvent(int payResult) { this.payResult = payResult; }
        public int getPayResult() { return payResult; }
    }

    public static class ThirdLoginEvent {
        private final HHSoftThirdTools.ThirdLoginType loginType;
        private final Object loginInfo;

        public ThirdLoginEvent(HHSoftThirdTools.ThirdLoginType loginType, Object loginInfo) {
            this.loginType = loginType;
            this.loginInfo = loginInfo;
        }

        public HHSoftThirdTools.ThirdLoginType getLoginType() { return loginType; }
        public Object getLoginInfo() { return loginInfo; }
    }
}
