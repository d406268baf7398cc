/*
 * A custom image scale type that fits the child to the parent's height and centres it in the
 * parent rectangle. It logs every input first; the incoming scaleX and scaleY are only logged.
 */
package app.account.presenter;

import android.graphics.Matrix;
import android.graphics.Rect;

import com.baidu.bcpoem.libcommon.commonutil.Rlog;
import com.baidu.client.presenter.AdsPresenter;

public class ScaleTransformCallback extends com.facebook.drawee.drawable.ScalingUtils.AbstractScaleType {
    public ScaleTransformCallback(AdsPresenter p){

    }


    @Override
    public void getTransformImpl(Matrix outTransform, Rect parentRect,
                                    int childWidth, int childHeight,
                                    float focusX, float focusY,
                                    float scaleX, float scaleY) {
        Rlog.d("draweeView", "width:"+parentRect.width()+
                " height:"+parentRect.height()+
                " top:"+parentRect.top+
                " bottom:"+parentRect.bottom+
                " left:"+parentRect.left+
                " right:"+parentRect.right+
                " childWidth:"+childWidth+
                " childHeight:"+childHeight+
                " focusX:"+focusX+
                " focusY:"+focusY+
                " scaleX:"+scaleX+
                " scaleY:"+scaleY);
        //此段取缩小系数基于图片高尺寸
        float yscale = (float) parentRect.height() / childHeight;
        // Example: a 400x200 parent at 0,0 and a 50x50 image give yscale 4 and a scaled width of
        // 200, so left = 0.5*(400-200) = 100 and top = 0.5*(200-200) = 0.
        float left = parentRect.left + 0.5f * (parentRect.width() -
                yscale * childWidth);
        float top = parentRect.top + 0.5f * (parentRect.height() -
                yscale * childHeight);
        outTransform.setScale(yscale, yscale);
        // Adding 0.5 before the int cast rounds non-negative offsets to the nearest pixel instead
        // of truncating them.
        outTransform.postTranslate((int) (left + 0.5f), (int) (top + 0.5f));
    }
}
