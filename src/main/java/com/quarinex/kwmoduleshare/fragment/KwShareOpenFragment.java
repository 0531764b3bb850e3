/*
 * Shows a share panel that can host optional header and footer child fragments taken from a
 * KwShareParamBox. create copies the box's fragments into fields before the view exists, and
 * bindViews then attaches them by tag and adapts the panel's background, title and cancel buttons
 * to them. When either child implements ShareBuilder.ResultEmitter, sharing is gated: the chosen
 * channel reaches the parent class only after that child pushes true into a PublishSubject.
 */
package com.quarinex.kwmoduleshare.fragment;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.quarinex.component.share.ShareBuilder;
import com.quarinex.kwmoduleshare.R;
import com.quarinex.kwmoduleshare.model.KwShareParamBox;

import io.reactivex.functions.Consumer;
import io.reactivex.subjects.PublishSubject;

import share.channel.IShareChannel;
import com.trello.rxlifecycle2.android.FragmentEvent;

public class KwShareOpenFragment extends KwShareFragment {

    private static final String headerTag = "tag_fragment_share_header";
    private static final String footerTag = "tag_fragment_share_footer";

    private Fragment headerFragment;
    private Fragment footerFragment;

    /**
     * Header and footer are stored in fields rather than arguments, so they must be set here or
     * through the setters before bindViews runs.
     */
    public static KwShareOpenFragment create(KwShareParamBox box) {
        KwShareOpenFragment fragment = new KwShareOpenFragment();
        fragment.setFragmentHeader(box.getFragmentHeader());
        fragment.setFragmentFooter(box.getFragmentFooter());
        fragment.setShareParamBox(box);
        return fragment;
    }

    public void setFragmentHeader(Fragment fragment) {
        this.headerFragment = fragment;
    }

    public void setFragmentFooter(Fragment fragment) {
        this.footerFragment = fragment;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        View view = inflater.inflate(R.layout.share_fragment_open, container, true);
        view.setMinimumWidth(getResources().getDisplayMetrics().widthPixels);
        return view;
    }

    @Override
    protected void bindViews(View view) {
        super.bindViews(view);
        setupChildViews(view);
    }

    private void setupChildViews(View view) {
        addChildFragment(headerFragment, R.id.share_fl_header, headerTag);
        addChildFragment(footerFragment, R.id.share_fl_footer, footerTag);

        // With any custom child present, the panel gets a solid white background.
        if (footerFragment != null || headerFragment != null) {
            view.findViewById(R.id.share_fragment).setBackgroundColor(getResources().getColor(R.color._FFFFFF));
        }
        if (headerFragment != null) {
            view.findViewById(R.id.share_tv_share_to).setVisibility(View.GONE);
        }
        // Only one cancel control stays visible: the open-cancel view when a footer exists,
        // otherwise the panel's own cancel view.
        if (footerFragment != null) {
            view.findViewById(R.id.share_tv_share_cancel).setVisibility(View.GONE);
        } else {
            view.findViewById(R.id.tv_share_open_cancel).setVisibility(View.GONE);
        }
        // The listener is set even when this control is hidden; a click dismisses without a
        // state-saving check.
        view.findViewById(R.id.tv_share_open_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
            }
        });
    }

    private void addChildFragment(Fragment fragment, int resId, String tag) {
        if (fragment == null) {
            return;
        }
        // Skipping an existing tag avoids adding a second copy when the child fragment manager
        // already holds one under that tag.
        if (getChildFragmentManager().findFragmentByTag(tag) != null) {
            return;
        }
        getChildFragmentManager().beginTransaction().add(resId, fragment, tag).commitAllowingStateLoss();
    }

    @Override
    protected void shareToChannel(IShareChannel channel) {
        // A fresh subject per call gives each channel tap its own gate.
        PublishSubject<Boolean> ps = PublishSubject.create();
        if (headerFragment instanceof ShareBuilder.ResultEmitter || footerFragment instanceof ShareBuilder.ResultEmitter) {
            // Subscribing before emitResult matters: a PublishSubject does not replay, so a value
            // sent earlier would be lost. The subscription ends at DESTROY.
            ps.compose(KwShareOpenFragment.this.<Boolean>bindLifecycleUntil(FragmentEvent.DESTROY)).subscribe(new Consumer<Object>() {
                public void accept(Object o) throws Exception {
                    handleResult((Boolean) o);
                }

                public void handleResult(Boolean o) {
                    // false leaves the share untriggered, and so does no value at all; a child
                    // emitting false cancels only this attempt.
                    if (o) {
                        KwShareOpenFragment.super.shareToChannel(channel);
                    }
                }
            }, new Consumer<Object>() {
                public void accept(Object o) throws Exception {
                    handleError((Throwable) o);
                }

                public void handleError(Throwable o) {
                    // errors are ignored
                }
            });
        } else {
            super.shareToChannel(channel);
        }
        // Both emitter children receive the same subject, so each true from either one starts a
        // share.
        if (this.headerFragment instanceof ShareBuilder.ResultEmitter) {
            ((ShareBuilder.ResultEmitter) headerFragment).emitResult(ps);
            getView().setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    return false;
                }
            });
        }
        if (this.footerFragment instanceof ShareBuilder.ResultEmitter) {
            ((ShareBuilder.ResultEmitter) footerFragment).emitResult(ps);
        }
    }
}
