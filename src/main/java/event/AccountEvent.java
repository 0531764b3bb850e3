/*
 * Bus event carrying an Account. Both public constructors use event id 0, and the account may be
 * null and replaced later through the setter.
 */
package event;

import com.quarinex.component.eventbus.KidEvent;
import com.quarinex.ss.account.Account;

public class AccountEvent extends KidEvent {

    private Account account;

    public AccountEvent() {
        this(null);
    }

    public AccountEvent(Account account) {
        this(0, account);
    }

    private AccountEvent(int eventid, Account account) {
        super(eventid);
        this.account = account;
    }

    public Account getAccount() {
        return account;
    }

    public void setAccount(Account account) {
        this.account = account;
    }
}
