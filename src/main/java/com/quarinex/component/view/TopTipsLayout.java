/*
 * A one-row tip bar with an optional left icon, clickable text and an optional right icon, whose
 * clicks are forwarded to a TipsClickListener. initViews inflates the row and wires the three
 * click handlers once. The chain from setData through setTips and setTipsWithLeftIcon to
 * setTipsWithIcons fills omitted arguments with empty strings, so those icons are hidden. Icons
 * come from a marker value, from a URL passed to ImageLoader, or from a drawable resource id.
 */
package com.quarinex.component.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.image.ImageLoader;

import com.quarinex.component.R;
import com.quarinex.component.util.DensityUtil;

public class TopTipsLayout extends RelativeLayout {

    private Context context;
    private ImageView leftIcon;
    private TextView contentText;
    private ImageView rightIcon;
    private View rightIconLayout;
    private TipsClickListener tipsClickListener;
    private String text;
    private String leftIconUrl;
    private String rightIconUrl;
    /**
     * Caller-supplied label handed back through onContentClick. It is read when the click happens,
     * so it reflects the latest setter call.
     */
    private String tag;

    /**
     * Compared with equals against the icon arguments of setTipsWithIcons to pick a local image
     * instead of loading a URL.
     */
    public final String leftIconMarker = "1";
    public final String rightIconMarker = "2";

    public TopTipsLayout(Context context) {
        this(context, null);
    }

    public TopTipsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public void setVisibilityMode(int visibility){
        // The cast needs RelativeLayout.LayoutParams already assigned by the parent. A value of 0
        // collapses the height to 0; any other value sets 40dp.
        LayoutParams layoutParams = (LayoutParams)this.getLayoutParams();
        if(visibility==0) {
            layoutParams.height = 0;
        }
        else{
            layoutParams.height = DensityUtil.dpToPx(context,40f);
        }
        this.setLayoutParams(layoutParams);
    }

    private void initViews(Context context) {
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.layout_top_tips, this);
        leftIcon = (ImageView) view.findViewById(R.id.left_icon);
        leftIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tipsClickListener != null) {
                    tipsClickListener.onLeftIconClick(v);
                }
            }
        });
        contentText = (TextView) findViewById(R.id.content);
        contentText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tipsClickListener != null) {
                    tipsClickListener.onContentClick(v,tag);
                }
            }
        });
        rightIcon = (ImageView) view.findViewById(R.id.right_icon);
        rightIconLayout = view.findViewById(R.id.layout_right_icon);
        // The right click target is the wrapper layout, not the icon image, so a tap anywhere in
        // that wrapper reaches onRightIconClick.
        rightIconLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tipsClickListener != null) {
                    tipsClickListener.onRightIconClick(v);
                }
            }
        });
    }

    public void setData(String txt) {
        // Passes an empty tag and empty icon arguments, so both icons end up hidden.
        setTips("",txt);
    }

    public void setTips(String tag, String text) {
        setTipsWithLeftIcon(tag,text,"");
    }

    /**
     * @param leftIconUrl 加载网络图 让ImageLoad显示
     */
    public void setTipsWithLeftIcon(String tag,String text,String leftIconUrl){
        setTipsWithIcons(tag,text,leftIconUrl,"");
    }

    /**
     * @param tag 自定义标识
     * @param text 显示内容
     * @param leftIconUrl  左侧icon，可以为本地图片,需要为1 否则加载网络图 让ImageLoad显示

     * @param rightIconUrl 右侧icon，为2时显示右箭头，否则为网络图，让ImageLoad
     *                     显示
     */
    public void setTipsWithIcons(String tag,String text,String leftIconUrl,String rightIconUrl) {
        // Example: tag "a", text "Hi", left "1" and right "2" show the left icon with whatever
        // image it already holds, and show the right wrapper with the bundled arrow. A null or
        // empty argument hides the matching icon, since TextUtils.isEmpty treats both as empty.
        this.tag = tag;
        contentText.setText(text);
        if (TextUtils.isEmpty(leftIconUrl)) {
            leftIcon.setVisibility(View.GONE);
        } else {
            leftIcon.setVisibility(View.VISIBLE);
            if(!leftIconMarker.equals(leftIconUrl)){
                ImageLoader.display(leftIcon, leftIconUrl);
            }
        }
        if (TextUtils.isEmpty(rightIconUrl)) {
            rightIconLayout.setVisibility(View.GONE);
        } else {
            rightIconLayout.setVisibility(View.VISIBLE);
            if(rightIconMarker.equals(rightIconUrl)){
                rightIcon.setImageResource(R.drawable.icon_toptips_right_arrow);
            }
            else{
                ImageLoader.display(rightIcon, rightIconUrl);
            }
        }
    }

    public void setTipsWithResIcons(String tag,String text,int leftIconRes,int rightIconRes) {
        this.tag = tag;
        // Null text becomes an empty string. Icon ids greater than zero are shown; zero or
        // negative ids hide the matching icon.
        if(text == null){
            text = "";
        }
        contentText.setText(text);
        if (leftIconRes > 0) {
            leftIcon.setVisibility(View.VISIBLE);
            leftIcon.setImageResource(leftIconRes);
        } else {
            leftIcon.setVisibility(View.GONE);
        }
        if (rightIconRes > 0) {
            rightIconLayout.setVisibility(View.VISIBLE);
            rightIcon.setImageResource(rightIconRes);
        } else {
            rightIconLayout.setVisibility(View.GONE);
        }
    }


    public void setOnTipsClickListener(TipsClickListener tipsClickListener) {
        this.tipsClickListener = tipsClickListener;
    }

    public interface TipsClickListener {
        void onLeftIconClick(View v);
        void onContentClick(View v,String tag);
        void onRightIconClick(View v);
    }

}
