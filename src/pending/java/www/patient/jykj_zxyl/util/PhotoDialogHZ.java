/*
 * A dialog that previews a list of images in a MarqueeImage view, starting at a given index. setup
 * stores the context, list and index, and it must run before the dialog is first shown, because
 * onCreate reads them. onCreate builds one ImageView per entry, in list order, and passes the
 * views, the index and an AccordionTransformer to the MarqueeImage. There is no close control and
 * no way to change the index after creation.
 */
package www.patient.jykj_zxyl.util;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

import www.patient.jykj_zxyl.R;
import www.patient.jykj_zxyl.application.JYKJApplication;
import www.patient.jykj_zxyl.entity.ProvideBasicsImg;
import www.patient.jykj_zxyl.util.marqueeimage.MarqueeImage;
import www.patient.jykj_zxyl.util.marqueeimage.transforms.AccordionTransformer;

/**
 * 头像预览图，兼容同页面有多张历史图片
 */
public class PhotoDialogHZ extends Dialog {

    Context hostContext;
    private JYKJApplication application;
    private Context context;
    ArrayList<View> imageViews=new ArrayList<View>();
    MarqueeImage marqueeImage;
    private List<ProvideBasicsImg> imageList;
    private int currentIndex;


    public PhotoDialogHZ(Context context) {
        super(context);
        hostContext = context;
    }

    public PhotoDialogHZ(Context context, int theme) {
        super(context, theme);
        hostContext = context;
    }

    public void setup(Context context,JYKJApplication app, List<ProvideBasicsImg> lMyInformation, int currentIndex) {
        this.application = app;
        this.context = context;
        this.imageList = lMyInformation;
        this.currentIndex = currentIndex;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.popuwindow_photo);
        // The cast ties the layout id to a MarqueeImage; if a different view type sits there, this
        // line fails at runtime.
        marqueeImage = (MarqueeImage) findViewById(R.id.iv_popuwindowphoto_photoDetail);
        imageViews.clear();
        for (int i = 0; i < imageList.size(); i++) {
            ImageView view = new ImageView(context);
            view.setScaleType(ImageView.ScaleType.FIT_CENTER);
            view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT));
            // Entries with a null or empty url still get a blank ImageView, keeping positions
            // aligned with list indexes.
            if (!(null == imageList.get(i).getImgUrl()||"".equals(imageList.get(i).getImgUrl()))){
                try{
                    // A url that parses as an int takes the first chain; any exception, including
                    // the NumberFormatException for a non-numeric url, sends the entry to the
                    // chain in the catch block.
                    int id = Integer.parseInt(imageList.get(i).getImgUrl());//本地图片
                    Glide.E(context)
                            .o(id)
                            .x2(view);
                }catch (Exception e){
                    Glide.E(context)
                            .q(imageList.get(i).getImgUrl())//网络图片
                            .b(RequestOptions.w2(R.mipmap.docter_heard)
                                    .u(DiskCacheStrategy.a))
                            .x2(view);
                }
            }
            imageViews.add(view);
        }
        marqueeImage.setData(imageViews);
        marqueeImage.setCurrentIndex(currentIndex);
        marqueeImage.setScrollerAnimation(new AccordionTransformer());
    }

}
