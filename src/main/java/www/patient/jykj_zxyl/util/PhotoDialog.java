/*
 * A dialog that previews images. The caller passes a context, the image list and the starting
 * index through setup, and onCreate builds one ImageView per entry and hands them to a
 * MarqueeImage view starting at that index. setup must run before the dialog is first shown,
 * because onCreate reads the list and context it stores. A numeric image url is loaded as a local
 * resource id, and any other url is loaded from the network with a placeholder. The back view
 * dismisses the dialog.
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
import www.patient.jykj_zxyl.entity.wdzs.ProvideBasicsImg;
import www.patient.jykj_zxyl.util.marqueeimage.MarqueeImage;
import www.patient.jykj_zxyl.util.marqueeimage.transforms.AccordionTransformer;

/**
 * 头像预览图，兼容同页面有多张历史图片
 */
public class PhotoDialog extends Dialog {

    Context hostContext;
    private JYKJApplication application;
    private Context context;
    ArrayList<View> imageViews=new ArrayList<View>();
    MarqueeImage marqueeImage;
    private List<ProvideBasicsImg> imageList;
    private int currentIndex;


    public PhotoDialog(Context context) {
        super(context);
        hostContext = context;
    }

    public PhotoDialog(Context context, int theme) {
        super(context, theme);
        hostContext = context;
    }

    public void setup(Context context,JYKJApplication app, List<ProvideBasicsImg> lMyInformation, int currentIndex) {
        this.application = app;
        this.context = context;
        this.imageList = lMyInformation;
        this.currentIndex = currentIndex;
    }

    /**
     * Only valid after onCreate, since marqueeImage is assigned there and is null before.
     */
    public void setCurrentIndex(int currentIndex) {
        this.currentIndex = currentIndex;
        marqueeImage.setCurrentIndex(currentIndex);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.popuwindow_photo);
        marqueeImage = findViewById(R.id.iv_popuwindowphoto_photoDetail);
        this.findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                PhotoDialog.this.dismiss();
            }
        });
        imageViews.clear();
        for (int i = 0; i < imageList.size(); i++) {
            ImageView view = new ImageView(context);
            view.setScaleType(ImageView.ScaleType.FIT_CENTER);
            view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT));
            // A null or empty url still adds a blank ImageView, so page positions stay aligned
            // with imageList indexes for currentIndex.
            if (!(null == imageList.get(i).getImgUrl()||"".equals(imageList.get(i).getImgUrl()))){
                try{
                    // Any exception here, such as the NumberFormatException for an http url, sends
                    // the entry to the network load below.
                    int id = Integer.parseInt(imageList.get(i).getImgUrl());//本地图片
                    Glide.with(context)
                            .load(id)
                            .into(view);
                }catch (Exception e){
                    Glide.with(context)
                            .load(imageList.get(i).getImgUrl())//网络图片
                            .apply(RequestOptions.placeholderOf(R.mipmap.docter_heard)
                                    .diskCacheStrategy(DiskCacheStrategy.ALL))
                            .into(view);
                }
            }
            imageViews.add(view);
        }
        marqueeImage.setData(imageViews);
        marqueeImage.setCurrentIndex(currentIndex);
        marqueeImage.setScrollerAnimation(new AccordionTransformer());
    }

}
