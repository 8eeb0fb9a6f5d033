/*
 * Builds a title bar with a left image button, an optional right image button and an optional
 * centred single-line title, configured from XML attributes. The constructor reads the attributes,
 * then builds the children, then attaches click handlers, and initUi relies on the fields initAttr
 * fills. Each layout setter stores its value and rebuilds every child through initUi, reusing the
 * same two button instances. Clicks are forwarded to listener fields read at click time, so
 * listeners may be set before or after any rebuild.
 */
package com.orange.songuo.video.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.StringRes;

import com.orange.songuo.video.R;
import com.orange.songuo.video.utils.UiTools;

public class Topbar extends RelativeLayout {
    private Drawable mLeftImg, mRightImg;
    private String mTitle;
    private int mTitleColor;
    private float mTitleSize;
    private ImageButton mIvleft, mIvRight;
    private boolean mVisible = true;
    private Context mContext;
    public Topbar(Context context) {
        this(context, null);
    }

    public Topbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        initAttr(attrs);
        initUi();
        setListener();
    }

    /**
     * Reads the attributes through the theme with no default style; an unset title colour falls
     * back to white and an unset title size to 18.
     */
    private void initAttr(AttributeSet attrs){
        // The R.styleable.Topbar_* indices read title, left image, right image, title colour and
        // title size.
        TypedArray typedArray = mContext.getTheme().obtainStyledAttributes(attrs , R.styleable.Topbar  , 0 , 0);
        mLeftImg = typedArray.getDrawable(R.styleable.Topbar_topbar_left_img);
        mRightImg = typedArray.getDrawable(R.styleable.Topbar_topbar_right_img);
        mTitle     = typedArray.getString(R.styleable.Topbar_topbar_title);
        mTitleColor = typedArray.getColor(R.styleable.Topbar_topbar_title_color , Color.parseColor("#ffffff"));
        mTitleSize  = typedArray.getDimension(R.styleable.Topbar_topbar_title_size , 18);
        typedArray.recycle();
    }

    private void initUi(){
        // Clearing first lets the setters call this repeatedly without duplicating children; the
        // title TextView is recreated on each call while the buttons persist.
        removeAllViews();
        LayoutParams lParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT
                , ViewGroup.LayoutParams.MATCH_PARENT);
        LayoutParams rParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT
                , ViewGroup.LayoutParams.MATCH_PARENT);
        lParams.addRule(ALIGN_PARENT_LEFT);
        lParams.addRule(CENTER_VERTICAL);

        rParams.addRule(ALIGN_PARENT_RIGHT);
        rParams.addRule(CENTER_VERTICAL);

        // The buttons are created only once, so later rebuilds reuse them and keep their ids and
        // click listeners.
        if(null == mIvleft){
            mIvleft = new ImageButton(mContext);
            mIvleft.setId(R.id.topbar_left);
        }
        if(null == mIvRight){
            mIvRight = new ImageButton(mContext);
            mIvRight.setId(R.id.topbar_right);
        }
        // A null title, including one passed to setTitle, leaves the bar with no title view at
        // all.
        if(mTitle != null){
            TextView tvtitle = new TextView(mContext);
            tvtitle.setText(mTitle);
            tvtitle.setTextColor(mTitleColor);
            tvtitle.setTextSize(mTitleSize);
            tvtitle.setLines(1);
            tvtitle.setEllipsize(TextUtils.TruncateAt.END);

            RelativeLayout.LayoutParams titleParams = new LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT
                    , RelativeLayout.LayoutParams.WRAP_CONTENT
            );
            // Equal side margins keep the centred title clear of both buttons, and a long title is
            // cut to one line ending in an ellipsis.
            titleParams.leftMargin = UiTools.dipToPx(80);
            titleParams.rightMargin = UiTools.dipToPx(80);
            titleParams.addRule(CENTER_IN_PARENT);

            addView(tvtitle , titleParams);
        }

        // The left image is set even when null, which clears it, while the right image is only
        // replaced by a non-null drawable, so an earlier one stays.
        mIvleft.setImageDrawable(mLeftImg);
        if(mRightImg != null){
            mIvRight.setImageDrawable(mRightImg);
        }

        mIvleft.setBackgroundColor(Color.TRANSPARENT);
        mIvRight.setBackgroundColor(Color.TRANSPARENT);

        mIvleft.setPadding(UiTools.dipToPx(20),0,UiTools.dipToPx(20),0);
        mIvRight.setPadding(UiTools.dipToPx(20),0,UiTools.dipToPx(20),0);

        addView(mIvleft , lParams);

        // When hidden, the right button is simply not added back after removeAllViews, so it takes
        // no space in the layout.
        if(mVisible){
            addView(mIvRight , rParams);
        }

        // A plain colour background is reapplied and a missing one becomes transparent; any other
        // kind of drawable is left untouched.
        Drawable drawable = getBackground();
        if(drawable instanceof ColorDrawable){
            setBackgroundColor(((ColorDrawable) drawable).getColor());
        }
        else if(drawable == null){
            // 去除成透明背景色
            setBackgroundColor(Color.TRANSPARENT);
        }

    }
    private void setListener(){
        mIvleft.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener field is read only when the click happens, so a listener set later
                // still receives clicks.
                if(onLeftClickListener != null){
                    onLeftClickListener.onLeftClick(v);
                }
            }
        });
        mIvRight.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onRightClickListener != null){
                    onRightClickListener.onRightClick(v);
                }
            }
        });
    }
    /**
     * 设置标题
     * @param title 标题文字
     */
    public void setTitle(String title){
        // Rebuilds the whole bar so that the title view is added, replaced or removed to match the
        // new value.
        this.mTitle = title;

        initUi();
        setListener();
        invalidate();
        requestLayout();
    }

    /**
     * 通过字符串资源设置标题
     * @param id_res 标题的字符串资源
     */
    public void setTitle(@StringRes int id_res){
        // Resolves the string resource to text and delegates to setTitle(String).
        setTitle(getResources().getString(id_res));
    }


    public  void setRightViewVisible(boolean isVisible){
        // This only changes whether the right button is attached; its image and click listener are
        // kept.
        this.mVisible = isVisible;

        initUi();
        setListener();
        invalidate();
        requestLayout();

    }

    public interface OnLeftClickListener{
        void onLeftClick(View v);
    }

    public interface OnRightClickListener{
        void onRightClick(View v);
    }


    private OnLeftClickListener onLeftClickListener;
    private OnRightClickListener onRightClickListener;

    /**
     * Returns this so both listeners can be set in one chained call.
     */
    public Topbar setOnLeftClickListener(OnLeftClickListener onLeftClickListener) {
        this.onLeftClickListener = onLeftClickListener;
        return this;
    }

    public Topbar setOnRightClickListener(OnRightClickListener onRightClickListener) {
        this.onRightClickListener = onRightClickListener;
        return this;
    }
}
