package com.quarinex.applogin.model;

/**
 * The group chat the user was joined to after login.
 */
public class LoginGroupChatModelResp {
    private LoginGroupChatModel content;


    public LoginGroupChatModel getContent() {
        return content;
    }

    public static class LoginGroupChatModel {
        private GroupChatInfo result;


        public GroupChatInfo getResult() {
            return result;
        }

        public static class GroupChatInfo {
            private String groupAvatar;
            private String groupName;
            private String groupNotice;
            private String businessKey;


            public String getGroupAvatar() {
                return groupAvatar;
            }

            public String getGroupName() {
                return groupName;
            }

            public String getGroupNotice() {
                return groupNotice;
            }

            public String getBusinessKey() {
                return businessKey;
            }
        }
    }
}
