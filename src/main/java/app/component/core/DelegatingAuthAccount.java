/*
 * Wraps another AuthAccount and answers each interface method by calling the same method on the
 * wrapped instance and returning its result unchanged. Instances come only from the nested
 * Builder, because the constructor is private. build() rejects a missing account, so the wrapped
 * reference is non-null from construction on. No setter exists, so the wrapped account stays fixed
 * for the life of the wrapper.
 */
package app.component.core;

import com.quarinex.component.function.net.KidException;

/**
 * Delegates invocations to the underlying AuthAccount.
 */
public class DelegatingAuthAccount implements AuthAccount {

    /**
     * Set once by the constructor from a builder that has already checked it for null.
     */
    private AuthAccount delegate;

    /**
     * Copies the builder's current account, so one builder can produce several wrappers, each
     * around whatever account it held when build() ran.
     */
    private DelegatingAuthAccount(Builder builder) {
        this.delegate = builder.delegate;
    }

    /**
     * Every override forwards straight to the delegate without caching, so results follow the
     * delegate's current state and any exception it throws reaches the caller.
     */
    @Override
    public String getUid() {
        return delegate.getUid();
    }

    @Override
    public String getKibanaUid() {
        return delegate.getKibanaUid();
    }

    @Override
    public String getTrackUid() {
        return delegate.getTrackUid();
    }

    @Override
    public String getSkey() {
        return delegate.getSkey();
    }

    @Override
    public int getType() {
        return delegate.getType();
    }

    @Override
    public String getLocation() {
        return delegate.getLocation();
    }

    @Override
    public String getName() {
        return delegate.getName();
    }

    @Override
    public String getAvatar() {
        return delegate.getAvatar();
    }

    @Override
    public boolean isPregnant() {
        return delegate.isPregnant();
    }

    @Override
    public int getMemberLevel() {
        return delegate.getMemberLevel();
    }

    @Override
    public int getOpenLevel() {
        return delegate.getOpenLevel();
    }

    @Override
    public String getRoleId() {
        return delegate.getRoleId();
    }

    @Override
    public boolean isVerified() {
        return delegate.isVerified();
    }

    @Override
    public String getProvince() {
        return delegate.getProvince();
    }

    @Override
    public String getCity() {
        return delegate.getCity();
    }


    @Override
    public boolean isBlackGoldVip() {
        return delegate.isBlackGoldVip();
    }

    @Override
    public String getPaphoto() {
        return delegate.getPaphoto();
    }

    @Override
    public String getPauid() {
        return delegate.getPauid();
    }

    @Override
    public String getPaName() {
        return delegate.getPaName();
    }

    @Override
    public String getIsbindofficialaccount() {
        return delegate.getIsbindofficialaccount();
    }

    @Override
    public String getIsattentofficialaccount() {
        return delegate.getIsattentofficialaccount();
    }

    @Override
    public String getPhoneNum() {
        return delegate.getPhoneNum();
    }

    @Override
    public String getAttentionStoreId() {
        return delegate.getAttentionStoreId();
    }

    @Override
    public boolean isAuthMember() {
        return delegate.isAuthMember();
    }

    @Override
    public String getDepartment() {
        return delegate.getDepartment();
    }

    @Override
    public String getActiveFlag() {
        return delegate.getActiveFlag();
    }

    @Override
    public String getAddTime() {
        return delegate.getAddTime();
    }

    @Override
    public String getSysTime() {
        return delegate.getSysTime();
    }

    @Override
    public String getPhone() {
        return delegate.getPhone();
    }

    @Override
    public String getEmpId() {
        return delegate.getEmpId();
    }

    /**
     * Collects the account to wrap. setAuthAccount returns this for chaining and may be called
     * repeatedly, with the last value used.
     */
    public static class Builder {

        private AuthAccount delegate;

        public Builder setAuthAccount(AuthAccount authaccount) {
            this.delegate = authaccount;
            return this;
        }

        /**
         * Throws KidException when no account was set or null was passed. For example, new
         * Builder().build() fails, while new Builder().setAuthAccount(a).build() wraps a.
         */
        public DelegatingAuthAccount build() {
            if (delegate == null) {
                throw new KidException("authaccount == null");
            }
            return new DelegatingAuthAccount(this);
        }

    }

}
