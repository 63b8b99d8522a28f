/*
 * Shows four images in iv1 to iv4, chosen by the "type" intent extra. Types "0", "1" and "2" each
 * load a fixed set of four remote images. iv1 and iv3 get the same image in all three sets, and
 * only iv2 and iv4 differ. Any other type loads nothing and leaves the views as the layout defines
 * them.
 */
package app.ui.mine;

import android.os.Bundle;

import app.adapter2.ItemViewHolder;
import app.base.BaseActivity;

import cn.fenberel.app.R;

public class MemberRewordActivity extends BaseActivity {

    /**
     * Wraps the activity's content so images can be loaded by view id.
     */
    ItemViewHolder viewHolder;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_member_reword);
        viewHolder=ItemViewHolder.fromActivity(this);

        String type=getIntent().getStringExtra("type");

        // The extra is compared by value with "0", "1" and "2", and the checks are exclusive.
        if(type.equals("0")){
            // The cast to Object selects the loadImage overload that takes an Object source.
            viewHolder.loadImage(R.id.iv1,(Object) "https://cdn.sample.example/720ab025324587c8bda2dc13754ac7e2.png");
            viewHolder.loadImage(R.id.iv2,(Object) "https://cdn.sample.example/734a0a46bee004874569a8f7b9e822e3.png");
            viewHolder.loadImage(R.id.iv3,(Object) "https://cdn.sample.example/1a4dda7436cac77d52f965c3d0dda548.png");
            viewHolder.loadImage(R.id.iv4,(Object) "https://cdn.sample.example/f643a059d94db92c59b7509a83ce64be.png");

        }
        else if(type.equals("1")){

            viewHolder.loadImage(R.id.iv1,(Object) "https://cdn.sample.example/720ab025324587c8bda2dc13754ac7e2.png");
            viewHolder.loadImage(R.id.iv2,(Object) "https://cdn.sample.example/d57ff1b609cdd4615158621b108d1fef.png");
            viewHolder.loadImage(R.id.iv3,(Object) "https://cdn.sample.example/1a4dda7436cac77d52f965c3d0dda548.png");
            viewHolder.loadImage(R.id.iv4,(Object) "https://cdn.sample.example/2a468d0ecb2a1c9ad9881c40bd23a4b5.png");

        }
        else if(type.equals("2")){

            viewHolder.loadImage(R.id.iv1,(Object) "https://cdn.sample.example/720ab025324587c8bda2dc13754ac7e2.png");
            viewHolder.loadImage(R.id.iv2,(Object) "https://cdn.sample.example/f2606339eef8351a894d3cdf57250a50.png");
            viewHolder.loadImage(R.id.iv3,(Object) "https://cdn.sample.example/1a4dda7436cac77d52f965c3d0dda548.png");
            viewHolder.loadImage(R.id.iv4,(Object) "https://cdn.sample.example/32ed0dccec036aa88bf3848fab30c90b.png");


        }
    }
}
