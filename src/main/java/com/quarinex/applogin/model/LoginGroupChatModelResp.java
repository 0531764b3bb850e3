/*
 * Carries the joined group chat two levels deep: content holds a card model, and that model's
 * result holds the group's avatar, name, notice and businessKey. The card model reports order 2,
 * distinct from the 3 of the consultant card and the 4 of the banner card.
 */
package com.quarinex.applogin.model;

import com.quarinex.component.base.Ordered;

/**
 * The group chat the user was joined to after login.
 */
public class LoginGroupChatModelResp {
    private LoginGroupChatModel content;


    public LoginGroupChatModel getContent() {
        return content;
    }

    public static class LoginGroupChatModel implements Ordered {
        /** Its card's place (and view type) in the login-success list. */
        @Override
        public int getOrder() {
            return 2;
        }

        /**
         * No setter or constructor here fills it, so it stays null unless set from outside.
         */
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
