/*
 * Shows a list of mixed Ordered items, where each item's order value picks one of five row layouts
 * and holder classes. bindItem chooses the model cast from the holder's class, so each order value
 * must come with its own model type: 2 with the group chat model, 3 with the consultant model, 4
 * with the banner model and 5 with RmdStaffModel, while 1 needs no data. At bind time the holders
 * store the values their clicks need in fields or view tags. Their click handlers then pass those
 * values to the one ActionListener given to the constructor.
 */
package app.login.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.gif.GifOptions;
import com.bumptech.glide.request.RequestOptions;
import com.quarinex.applogin.R;
import com.quarinex.applogin.model.LoginConsultantInfoModelResp;
import com.quarinex.applogin.model.LoginGroupChatModelResp;
import com.quarinex.applogin.model.LoginSuccessBannerModelResp;
import com.quarinex.applogin.model.RmdStaffModel;
import com.quarinex.applogin.model.StaffUserInfo;
import com.quarinex.component.base.ItemAdapter;
import com.quarinex.component.base.Ordered;
import com.quarinex.component.glide.GlideImageLoader;

import app.image.ImageLoader;
import cache2.ConfigManager;

public class LoginRecommendAdapter extends ItemAdapter<Ordered> {

    /**
     * Receives row clicks; each method is called from a holder's click handler with values saved
     * at the last bind, so onGroupTalk and onCopyWechat may get null before any data is bound.
     */
    public interface ActionListener {

        void onBannerClick(String url);

        void onGroupTalk(String businessKey, String groupName);

        void onCopyWechat(String wechatId);

        void onConsultClick(String staffUid);
    }

    /**
     * May be null; every holder checks for null before calling it, so a null listener makes all
     * clicks do nothing.
     */
    private ActionListener listener;

    public LoginRecommendAdapter(ActionListener listener) {
        this.listener = listener;
    }

    /**
     * The item's order value is used directly as the view type, e.g. an item whose getOrder() is 3
     * gets a ConsultantHolder.
     */
    @Override
    protected int getItemType(int position) {
        Ordered ordered = getItem(position);
        return ordered.getOrder();
    }

    @Override
    protected ItemViewHolder createItemViewHolder(int viewType, ViewGroup parent) {
        // Stays null for any view type other than 1 to 5.
        ItemViewHolder holder = null;
        switch (viewType) {
            // Type 1 inflates a static layout; its holder has no views to bind.
            case 1:
                View item0 = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_register_success_info, parent, false);
                holder = new RegisterInfoHolder(item0);
                break;

            case 2:
                View item1 = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_recommend_im_group, parent, false);
                holder = new GroupHolder(item1, listener);
                break;

            case 3:
                View item2 = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_consultant_info_1, parent, false);
                holder = new ConsultantHolder(item2, listener);
                break;

            case 4:
                View item4 = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_register_success_banner, parent, false);
                holder = new BannerHolder(item4, listener);
                break;
            case 5:
                View item5 = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_recommend_staff, parent, false);
                holder = new StaffHolder(item5, listener);
                break;
        }

        return holder;
    }

    /**
     * Dispatches on the holder's class, then casts the item at the same position to the matching
     * model; RegisterInfoHolder falls through every branch and is never bound.
     */
    @Override
    protected void bindItem(int position, ItemViewHolder holder) {
        if (holder instanceof GroupHolder) {
            // getResult() may be null, in which case bindGroup changes nothing.
            LoginGroupChatModelResp.LoginGroupChatModel model = (LoginGroupChatModelResp.LoginGroupChatModel) getItem(position);
            ((GroupHolder) holder).bindGroup(model.getResult());

        } else if (holder instanceof ConsultantHolder) {
            LoginConsultantInfoModelResp.LoginConsultantInfoModel model = (LoginConsultantInfoModelResp.LoginConsultantInfoModel) getItem(position);
            ((ConsultantHolder) holder).bindConsultant(model);

        } else if (holder instanceof BannerHolder) {
            LoginSuccessBannerModelResp.LoginSuccessBannerModel model = (LoginSuccessBannerModelResp.LoginSuccessBannerModel) getItem(position);
            // The pregnant banner is used only when the flag is set and that banner has a
            // non-empty image; e.g. isPregnant true with an empty image still shows the
            // not-pregnant banner.
            if (model.isPregnant() && model.getPregnantBanner() != null && !TextUtils.isEmpty(model.getPregnantBanner().getImage())) {
                ((BannerHolder) holder).bindBanner(model.getPregnantBanner());
            } else {
                ((BannerHolder) holder).bindBanner(model.getNotPregnantBanner());
            }

        } else if (holder instanceof StaffHolder) {
            RmdStaffModel model = (RmdStaffModel) getItem(position);
            ((StaffHolder) holder).bindStaff(model);
        }
    }

    public static class RegisterInfoHolder extends ItemViewHolder {

        public RegisterInfoHolder(View itemView) {
            super(itemView);
        }
    }

    public static class GroupHolder extends ItemViewHolder {

        private ImageView avatarView;
        private TextView nameView;
        private TextView descView;
        private ImageView talkButton;

        /**
         * Pixel size of the dp58 dimension, used as both width and height of the avatar load.
         */
        private int avatarSize;
        /**
         * Set in bindGroup and read when the talk button is clicked; both stay null until a
         * non-null group is bound.
         */
        private String businessKey, groupName;

        public GroupHolder(View itemView, final ActionListener listener) {
            super(itemView);

            initResources(itemView.getContext());

            avatarView = (ImageView) itemView.findViewById(R.id.iv_user_avatar);
            nameView = (TextView) itemView.findViewById(R.id.tv_group_name);
            descView = (TextView) itemView.findViewById(R.id.tv_group_desc);
            talkButton = (ImageView) itemView.findViewById(R.id.iv_talk);
            // Reads the fields at click time, so it always reports the group from the most recent
            // bind.
            talkButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onGroupTalk(businessKey, groupName);
                    }
                }
            });

            Context context = itemView.getContext();
            avatarSize = context.getResources().getDimensionPixelOffset(R.dimen.dp58);
        }

        private void initResources(Context context) {

        }

        public void bindGroup(LoginGroupChatModelResp.LoginGroupChatModel.GroupChatInfo groupChatInfo) {
            if (groupChatInfo != null) {
                // head_logo is the fallback drawable passed to the loader.
                GlideImageLoader.INSTANCE.loadImage(avatarView.getContext(), groupChatInfo.getGroupAvatar(), avatarView, avatarSize, avatarSize, 0, R.drawable.head_logo, true);
                nameView.setText(groupChatInfo.getGroupName());
                descView.setText(groupChatInfo.getGroupNotice());
                businessKey = groupChatInfo.getBusinessKey();
                groupName = groupChatInfo.getGroupName();
                // The talk button's animated GIF is loaded from a drawable resource on every bind.
                Glide.with(talkButton.getContext())
                        .asGif()
                        .load(R.drawable.icon_talk_gif)
                        .apply(new RequestOptions().set(GifOptions.DECODE_FORMAT, DecodeFormat.DEFAULT))
                        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                        .into(talkButton);
            }
        }
    }

    public static class ConsultantHolder extends ItemViewHolder {

        /**
         * Kept to format the id string in bindConsultant.
         */
        private Context context;
        private ImageView qrCodeView;
        private TextView nameView;
        private TextView numberView;
        private TextView copyButton;

        public ConsultantHolder(View itemView, final ActionListener listener) {
            super(itemView);

            context = itemView.getContext();
            qrCodeView = (ImageView) itemView.findViewById(R.id.iv_wechat_code);
            nameView = (TextView) itemView.findViewById(R.id.tv_wechat_name);
            numberView = (TextView) itemView.findViewById(R.id.tv_wechat_number);
            copyButton = (TextView) itemView.findViewById(R.id.tv_copy_wechat_code);
            copyButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // The tag holds the id stored by bindConsultant; it is null before the
                        // first bind, and the listener then gets null.
                        listener.onCopyWechat(copyButton.getTag() == null ? null : copyButton.getTag().toString());
                    }
                }
            });
        }

        public void bindConsultant(LoginConsultantInfoModelResp.LoginConsultantInfoModel model) {
            if (model != null) {
                ImageLoader.display(ImageLoader.toWebpUrl(model.getImg()), qrCodeView);
                nameView.setText(model.getName());
                // Fills the wechat_id_format string resource with the model's id.
                numberView.setText(context.getResources().getString(R.string.wechat_id_format, model.getWechat_id()));
                copyButton.setTag(model.getWechat_id());
            }
        }
    }

    public static class BannerHolder extends ItemViewHolder {

        private ImageView bannerView;

        public BannerHolder(View itemView, final ActionListener listener) {
            super(itemView);
            bannerView = (ImageView) itemView.findViewById(R.id.iv_banner);
            bannerView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // Only a String tag triggers the callback, so a cleared tag makes the
                        // click do nothing.
                        Object obj = bannerView.getTag(R.id.tag_banner);
                        if (obj instanceof String) {
                            listener.onBannerClick(obj.toString());
                        }
                    }
                }
            });
        }

        public void bindBanner(LoginSuccessBannerModelResp.LoginSuccessBannerModel.BannerInfo bannerInfo) {
            // The tag is cleared before the checks, so a banner without an image or link leaves no
            // stale link from an earlier bind of this holder.
            bannerView.setTag(R.id.tag_banner, null);
            if (bannerInfo != null && !TextUtils.isEmpty(bannerInfo.getImage())) {
                ImageLoader.display(ImageLoader.toWebpUrl(bannerInfo.getImage()), bannerView);
                if (!TextUtils.isEmpty(bannerInfo.getLink())) {
                    bannerView.setTag(R.id.tag_banner, bannerInfo.getLink());
                }
            }
        }
    }

    public static class StaffHolder extends ItemViewHolder {

        private final ImageView avatarView;
        private final TextView nameView;
        private final TextView descView;

        /**
         * Read by the consult click; it keeps its earlier value when a later bind has an empty
         * uid.
         */
        private String staffUid;

        public StaffHolder(View itemView, final ActionListener listener) {
            super(itemView);
            avatarView = (ImageView) itemView.findViewById(R.id.iv_staff_img);
            nameView = (TextView) itemView.findViewById(R.id.tv_staff_name);
            descView = (TextView) itemView.findViewById(R.id.tv_staff_desc);
            TextView consultButton = (TextView) itemView.findViewById(R.id.tv_online_consultation);
            consultButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clicks before a non-empty uid is bound are ignored.
                    if (listener != null && !TextUtils.isEmpty(staffUid)) {
                        listener.onConsultClick(staffUid);
                    }
                }
            });
        }

        public void bindStaff(RmdStaffModel model) {
            // Both the model and its staff info must be non-null; otherwise the holder keeps
            // whatever it showed before.
            if (model != null && model.getStaffUserInfo() != null) {
                StaffUserInfo staffUserInfo = model.getStaffUserInfo();
                // An empty name leaves the previous text in place.
                if (!TextUtils.isEmpty(staffUserInfo.getStaffName())) {
                    nameView.setText(staffUserInfo.getStaffName());
                }
                if (!TextUtils.isEmpty(staffUserInfo.getStaffUid())) {
                    staffUid = staffUserInfo.getStaffUid();
                }

                // The description comes from ConfigManager under register_Words, not from the
                // model; an empty result leaves the text unchanged.
                String desc= ConfigManager.getString("register_Words",new String[]{""});
                if (!TextUtils.isEmpty(desc)) {
                    descView.setText(desc);
                }
                // No load starts for an empty photo; the _F9F9F9 color resource is passed to the
                // loader alongside the photo.
                if (!TextUtils.isEmpty(staffUserInfo.getStaffPhoto())){
                    GlideImageLoader.INSTANCE.loadImage(itemView.getContext(), staffUserInfo.getStaffPhoto(), avatarView, 0, 0,0, R.color._F9F9F9,true);
                }
            }
        }

    }
}
