/*
 * Adds a fixed gap of spacing pixels above every item except the one at layout position 0, and no
 * space on the other sides, so the first item sits flush at the top.
 */
package www.patient.jykj_zxyl.util;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SpacesItemDecorationVertical extends RecyclerView.ItemDecoration {

	private int spacing;
	
	public SpacesItemDecorationVertical(int spacing){
		this.spacing = spacing;
	}
	
	 @Override
	 public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
	     int pos = parent.getChildLayoutPosition(view);//获取当前view的position
	     state.getItemCount();
	     outRect.left =  0;
	     outRect.right = 0;
	     outRect.bottom = 0;
	     if(pos != 0 ){// 0不添加、不是0添加
	      outRect.top =  spacing;
	     }
	 }
}
