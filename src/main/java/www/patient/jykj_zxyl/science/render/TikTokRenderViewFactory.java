/*
 * Wraps the player library's TextureRenderView in a render view that picks its own scale mode from
 * the video's dimensions and forwards every other call unchanged. Each createRenderView call
 * returns a fresh wrapper over a new texture view.
 */
package www.patient.jykj_zxyl.science.render;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import xyz.doikki.videoplayer.player.AbstractPlayer;
import xyz.doikki.videoplayer.player.VideoView;
import xyz.doikki.videoplayer.render.IRenderView;
import xyz.doikki.videoplayer.render.RenderViewFactory;
import xyz.doikki.videoplayer.render.TextureRenderView;

/** The feed's video surface: upright videos fill the page, wide ones fit its width. */
public class TikTokRenderViewFactory extends RenderViewFactory {

    public static TikTokRenderViewFactory create() {
        return new TikTokRenderViewFactory();
    }

    @Override
    public IRenderView createRenderView(Context context) {
        return new TikTokRenderView(new TextureRenderView(context));
    }

    /**
     * Holds the texture view as proxy; only setVideoSize and setScaleType add behaviour of their
     * own.
     */
    static class TikTokRenderView implements IRenderView {
        private final IRenderView proxy;

        TikTokRenderView(IRenderView proxy) {
            this.proxy = proxy;
        }

        @Override
        public void attachToPlayer(AbstractPlayer player) {
            proxy.attachToPlayer(player);
        }

        @Override
        public void setVideoSize(int width, int height) {
            // Portrait video (height > width) is centre-cropped to fill the view, while square or
            // landscape video uses the default fit. Unknown sizes (0 or negative) leave the scale
            // as it was. For example, 720x1280 is cropped and 1920x1080 is fitted.
            if (width > 0 && height > 0) {
                proxy.setScaleType(height > width ? VideoView.SCREEN_SCALE_CENTER_CROP : VideoView.SCREEN_SCALE_DEFAULT);
            }
            proxy.setVideoSize(width, height);
        }

        @Override
        public void setVideoRotation(int degree) {
            proxy.setVideoRotation(degree);
        }

        @Override
        public void setScaleType(int scaleType) {
            // the scale follows the video's shape
        }

        @Override
        public View getView() {
            return proxy.getView();
        }

        @Override
        public Bitmap doScreenShot() {
            return proxy.doScreenShot();
        }

        @Override
        public void release() {
            proxy.release();
        }
    }
}
