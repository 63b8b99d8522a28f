/*
 * Scatters up to 50 red-packet item views over random grid slots inside a margin-reduced area and
 * adds them one at a time through a Handler. A global layout listener records the usable size.
 * setData stores the entries together with the host and ids passed on to each item, and
 * layoutItems then builds, positions, orders and queues the views. Each item's position is kept in
 * its view tag as an int array, which showItem and sortByDepth read later.
 */
package app.util.radarView;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import app.base.listener.ActivityHost;
import app.model2.HBWalletModel;

import java.util.LinkedList;
import java.util.List;
import java.util.Random;
import java.util.Vector;

public class WalletRandomTextView extends FrameLayout implements ViewTreeObserver.OnGlobalLayoutListener{

    private static final String TAG = RadarRandomTextView.class.getSimpleName();
    public static int MSG_SHOW_ITEM = 0x81E6;

    /**
     * Holds at most 50 entries copied by setData; layoutItems creates one item view per entry.
     */
    private Vector<HBWalletModel.ListBean> keyWords;
    ActivityHost callback;
    private Random random;
    private int containerWidth;
    private int containerHeight;
    /**
     * State shared between startAnimation and the handler: the ordered views, how many to show,
     * and the index of the next one.
     */
    private LinkedList<RedPacketItemView> itemQueue;
    int itemGap;
    int itemCount;
    int currentIndex = 0;
    int itemInterval;

    private String activityId;
    private String sessionId;

    // 逐个展示item
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // Each message adds the view at currentIndex and queues the next message with no
            // delay, so views are attached one per message-loop turn until itemCount is reached.
            if (msg.what == MSG_SHOW_ITEM) {
                if (currentIndex < itemCount) {
                    showItem(itemQueue, itemGap, currentIndex, itemInterval);
                }
                currentIndex++;
                if (currentIndex < itemCount) {
                    handler.sendEmptyMessageDelayed(MSG_SHOW_ITEM, 0);
                }
            }
        }
    };

    public WalletRandomTextView(Context context) {
        super(context);
        init(null, context);
    }

    public Vector<HBWalletModel.ListBean> getKeyWords(){
        return keyWords;
    }

    public WalletRandomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs, context);
    }

    public WalletRandomTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs, context);
    }

    private void init(AttributeSet attrs, Context context) {
        random = new Random();
        keyWords = new Vector<>(50);
        getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public WalletRandomTextView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(attrs, context);
    }


    @Override
    public void onGlobalLayout() {
        int width = this.getWidth();
        int height = this.getHeight();

        // The usable area is the view size reduced by 120 px in width and 240 px in height; for
        // example, a 720 × 1280 view gives 600 × 1040.
        if (this.containerWidth != width || this.containerHeight != height) {
            containerWidth = width - 120;
            containerHeight = height - 240;
            Log.d(TAG, "RandomTextView width = " + containerWidth + "; height = " + containerHeight);
        }
    }

    public void setOnRippleViewClickListener(RadarRandomTextView.RippleViewClickListener onRippleViewClickListener) {

    }

    // 1.设置item展示数据
    public void setData(List<HBWalletModel.ListBean> data, ActivityHost callback, String activityId, String sessionId){
        this.callback = callback;
        this.activityId = activityId;
        this.sessionId = sessionId;

        // Old entries are cleared first, so a null or empty list leaves nothing to lay out.
        keyWords.clear();
        if (data == null || data.size() <= 0) {
            return;
        }
        // Only the first 50 entries are kept, matching the vector's initial capacity.
        int count = data.size() > 50 ? 50 : data.size();
        for (int i = 0; i < count; i++) {
            keyWords.add(data.get(i));
        }
    }

    // 2.布局item并开始逐个展示
    public void layoutItems() {
        this.removeAllViews();
        // Without a measured area or data, the call only removes the previous views.
        if (containerWidth > 0 && containerHeight > 0 && keyWords != null && keyWords.size() > 0) {
            int xMid = containerWidth >> 1;
            int yMid = containerHeight >> 1;

            int keyWordCount = keyWords.size();
            // Example: a 600 × 1040 area with 5 entries gives a gap of 600 / 6 = 100 and an
            // interval of 1040 / 5 = 208.
            int keyWordGap = containerWidth / (keyWordCount + 1);
            int keyWordInterval = containerHeight / keyWordCount;

            // 计算所有视图的可写的x, y坐标
            LinkedList<Integer> xOrdinateList = new LinkedList<>();
            LinkedList<Integer> yOrdinateList = new LinkedList<>();
            for (int i = 0; i < keyWordCount; i++) {
                // With those numbers the x slots are 0, 100, 200, 300 and 400, and the y slots are
                // 52, 260, 468, 676 and 884, each y offset by a quarter interval.
                xOrdinateList.add(i * keyWordGap);
                yOrdinateList.add(i * keyWordInterval + (keyWordInterval >> 2));
            }

            // 上半区的item在前，下半区的item在后
            LinkedList<RedPacketItemView> worldList = new LinkedList<>();
            LinkedList<RedPacketItemView> heaven = new LinkedList<>();

            for (int i = 0; i < keyWordCount; i++) {
                // Each call consumes one x slot and one y slot, so the lists always hold as many
                // slots as views still to place, and no two views share an x or a y value.
                int[] pos = pickPosition(random, xOrdinateList, yOrdinateList, keyWordGap);

                RedPacketItemView keyWordView = new RedPacketItemView(getContext());
                keyWordView.setTag(pos);

                keyWordView.bind(keyWords.get(i), callback, activityId, sessionId);

                // A y equal to yMid counts as the upper half; with yMid 520 in the example, the
                // slots 52, 260 and 468 go first.
                if (pos[1] > yMid) {
                    heaven.add(keyWordView);
                } else {
                    worldList.add(keyWordView);
                }
            }
            worldList.addAll(heaven);
            // startAnimation reorders the combined list by depth and starts the handler chain.
            startAnimation(worldList, xMid, yMid, keyWordInterval);
        }
    }

    public void clearItems() {
        keyWords.clear();
        this.removeAllViews();
    }

    /**
     * Places the view at index i at the pixel offsets stored in its tag, as a fixed 400 × 400 px
     * child anchored at the top left.
     */
    public void showItem(LinkedList<RedPacketItemView> itemViews, int xMid, int i, int interval) {
        RedPacketItemView itemView = itemViews.get(i);
        int[] pos = (int[]) itemView.getTag();

        LayoutParams param = new LayoutParams(400, 400);
        param.gravity = Gravity.TOP | Gravity.LEFT;
        param.leftMargin = pos[0];
        param.topMargin = pos[1];

        this.addView(itemView, param);
        itemView.show();
    }

    /**
     * 从坐标列表中随机取出x、y坐标，然后移除取出的值
     *
     * @param random           随机
     * @param xOrdinateList    x坐标列表
     * @param yOrdinateList    y坐标列表
     * @param keyWordGap       间隔
     */
    private int[] pickPosition(Random random, LinkedList<Integer> xOrdinateList, LinkedList<Integer> yOrdinateList,
                               int keyWordGap) {
        // Only indices 0 and 1 are filled; indices 2 and 3 stay 0.
        int[] pos = new int[4];

        // 随机取位置
        int xIndex = random.nextInt(xOrdinateList.size());
        // The two indices are drawn independently, so x and y slots pair up at random.
        int yIndex = random.nextInt(yOrdinateList.size());

        // 坐标点像素
        pos[0] = xOrdinateList.remove(xIndex) ;
        // Removing the chosen values keeps later picks from reusing them.
        pos[1] = yOrdinateList.remove(yIndex) ;

        return pos;
    }

    /**
     * 开始自动展示item
     *
     * @param itemViews item队列
     * @param xMid      宽度的中心
     * @param gap       高度的中心
     * @param interval  item之间的间隔
     */
    private void startAnimation(LinkedList<RedPacketItemView> itemViews, int xMid, int gap, int interval) {
        int size = itemViews.size();

        // 坐标点按层叠大小排序
        sortByDepth(itemViews, size);

        // These fields are what the handler reads; currentIndex is reset so a new layout starts
        // again from the first view.
        this.itemQueue = itemViews;
        this.itemGap = gap;
        this.itemCount = size;
        this.itemInterval = interval;
        this.currentIndex = 0;
        // The first message starts the chain that adds the views one by one.
        handler.sendEmptyMessage(MSG_SHOW_ITEM);
    }

    /**
     * 按照坐标点数据的z轴大小进行排序。
     */
    private void sortByDepth(LinkedList<RedPacketItemView> itemViews, int size) {
        // Swaps whenever a later view has a strictly smaller pos[3], leaving the list in ascending
        // depth order; views with equal depth are never swapped with each other.
        for (int i = 0; i < size; i++) {
            for (int j = i + 1; j < size; j++) {
                int[] p1 = (int[]) itemViews.get(j).getTag();
                int[] p2 = (int[]) itemViews.get(i).getTag();
                if (p1[3] < p2[3]) {
                    RedPacketItemView itemView = itemViews.get(i);
                    itemViews.set(i, itemViews.get(j));
                    itemViews.set(j, itemView);
                }
            }
        }
    }
}
