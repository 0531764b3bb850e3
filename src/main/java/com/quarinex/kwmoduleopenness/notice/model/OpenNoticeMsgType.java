package com.quarinex.kwmoduleopenness.notice.model;

import kotlin.Metadata;

@Metadata(k = 1, mv = {1, 5, 1}, d1 = "\0\f\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\bf\u0018\0 \u00022\u00020\u0001:\u0001\u0002\u00a8\u0006\u0003", d2 = {"Lcom/quarinex/kwmoduleopenness/notice/model/OpenNoticeMsgType;", "", "Companion", "kwmoduleopenness_release"}, xi = 48)
public interface OpenNoticeMsgType {
    String TEMPLATE_1 = "1";
    String TEMPLATE_2 = "2";
    String TEMPLATE_6 = "6";
    String TEMPLATE_10 = "10";
    String TEMPLATE_11 = "11";
    String SELECT_ACTIVITY = "21";
    String TEMPLATE_NOT_SUPPORT = "notice_not_support_view";
    String ADVICE_RESPONSE = "a7088d5a-6e24-4e8c-907c-8c5b1fa2af5e";
    String BBS_MSG = "e17a0df6-0459-40b0-ad38-90e2ab91d6b0";
    String CHILD_ENCYCLOPEDIA = "0952551d-eba1-46b2-8b88-e0d9a9a37221";
    String KTALK_RESPONSE = "8458c34f-3734-46e4-9187-94a0663de5f3";
    String NOTICE_SERVICE = "927b5f9a-70bd-4901-b4e9-c7b87d295f76";
    String TEMPLATE_12 = "81b20399-09de-4c37-b60d-1ef3d50aba1f";
    String TEMPLATE_13 = "eeb9ad87-a129-482a-bd8a-e8ca7359dde2";
    String TEMPLATE_3 = "44a67e95-736e-44ce-80ab-a3272e72f523";
    String TEMPLATE_4 = "08842b85-b87b-4cbc-93ea-042b6a87bf45";
    String TEMPLATE_5 = "caa06e73-9f53-42ac-a2ca-dd385acd90e9";
    String TEMPLATE_7 = "a3b2e41705b96793ca824ede472e3fa0";
    String TEMPLATE_8 = "ad293396c77a2201f34e0697963837db";

    @Metadata(k = 1, mv = {1, 5, 1}, d1 = "\0\u0014\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0010\u000e\n\u0002\b\u0013\b\u0086\u0003\u0018\u00002\u00020\u0001B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002R\u000e\u0010\u0003\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010\u0005\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010\u0006\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010\u0007\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010\b\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010\t\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010\n\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010\u000b\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010\f\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010\r\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010\u000e\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010\u000f\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010\u0010\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010\u0011\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010\u0012\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010\u0013\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010\u0014\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010\u0015\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010\u0016\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0\u00a8\u0006\u0017", d2 = {"Lcom/quarinex/kwmoduleopenness/notice/model/OpenNoticeMsgType$Companion;", "", "()V", "ADVICE_RESPONSE", "", "BBS_MSG", "CHILD_ENCYCLOPEDIA", "KTALK_RESPONSE", "NOTICE_SERVICE", "SELECT_ACTIVITY", "TEMPLATE_1", "TEMPLATE_10", "TEMPLATE_11", "TEMPLATE_12", "TEMPLATE_13", "TEMPLATE_2", "TEMPLATE_3", "TEMPLATE_4", "TEMPLATE_5", "TEMPLATE_6", "TEMPLATE_7", "TEMPLATE_8", "TEMPLATE_NOT_SUPPORT", "kwmoduleopenness_release"}, xi = 48)
    static final class Companion {
        public static final String TEMPLATE_1 = "1";
        public static final String TEMPLATE_2 = "2";
        public static final String TEMPLATE_6 = "6";
        public static final String TEMPLATE_10 = "10";
        public static final String TEMPLATE_11 = "11";
        public static final String SELECT_ACTIVITY = "21";
        public static final String TEMPLATE_NOT_SUPPORT = "notice_not_support_view";
        public static final String ADVICE_RESPONSE = "a7088d5a-6e24-4e8c-907c-8c5b1fa2af5e";
        public static final String BBS_MSG = "e17a0df6-0459-40b0-ad38-90e2ab91d6b0";
        public static final String CHILD_ENCYCLOPEDIA = "0952551d-eba1-46b2-8b88-e0d9a9a37221";
        public static final String KTALK_RESPONSE = "8458c34f-3734-46e4-9187-94a0663de5f3";
        public static final String NOTICE_SERVICE = "927b5f9a-70bd-4901-b4e9-c7b87d295f76";
        public static final String TEMPLATE_12 = "81b20399-09de-4c37-b60d-1ef3d50aba1f";
        public static final String TEMPLATE_13 = "eeb9ad87-a129-482a-bd8a-e8ca7359dde2";
        public static final String TEMPLATE_3 = "44a67e95-736e-44ce-80ab-a3272e72f523";
        public static final String TEMPLATE_4 = "08842b85-b87b-4cbc-93ea-042b6a87bf45";
        public static final String TEMPLATE_5 = "caa06e73-9f53-42ac-a2ca-dd385acd90e9";
        public static final String TEMPLATE_7 = "a3b2e41705b96793ca824ede472e3fa0";
        public static final String TEMPLATE_8 = "ad293396c77a2201f34e0697963837db";
        static final Companion INSTANCE = new Companion();

        private Companion() {
        }
    }

    Companion COMPANION = Companion.INSTANCE;
}
