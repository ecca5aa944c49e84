/*
 * Custom title bar that inflates nav_title into itself. The back area finishes the hosting
 * Activity. The XML attributes title, hidden and rightshow set the title text, hide the back area,
 * and show the right icon.
 */
package com.talleria.jysj;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class TitleView extends LinearLayout
{
    public TitleView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        LayoutInflater mInflater = LayoutInflater.from(context);
        mInflater.inflate(R.layout.nav_title, this);

        LinearLayout mLeftLayout = findViewById(R.id.title_back);
        // getContext() is cast to Activity, so this view must be inflated with an Activity context
        // or the click throws ClassCastException.
        mLeftLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                ((Activity) getContext()).finish();
            }
        });

        // 根据自定义属性获取标题文字及显示设置
        TypedArray a = context.obtainStyledAttributes(attrs,
                R.styleable.navtitle);
        String title = a.getString(R.styleable.navtitle_title);
        // Both flags default to false when the attribute is absent. recycle() comes only after all
        // three reads because the TypedArray must not be used afterwards.
        boolean hidden = a.getBoolean(R.styleable.navtitle_hidden, false);
        boolean rightshow = a.getBoolean(R.styleable.navtitle_rightshow, false);
        a.recycle();

        // 初始化自定义组件上面的标题属性
        TextView mTitleText = findViewById(R.id.title);
        mTitleText.setText(title);

        if(hidden){
            // INVISIBLE hides the back area but keeps its space in the layout.
            mLeftLayout.setVisibility(View.INVISIBLE);
        }

        ImageView rightico =findViewById(R.id.right);
        if(rightshow){
            // Without rightshow, the icon keeps whatever visibility nav_title gives it.
            rightico.setVisibility(View.VISIBLE);
        }

    }
}
