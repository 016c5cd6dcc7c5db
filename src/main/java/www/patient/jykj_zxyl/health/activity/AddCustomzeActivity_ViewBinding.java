/*
 * Binds the views of the AddCustomzeActivity layout to its fields and sends six clickable views to
 * its single onClick(View) method, which must tell them apart by view id. The constructor looks up
 * every view under a root view. It assigns the text and image fields on the target and keeps each
 * clickable view in a private field of its own. unbind undoes this once: it clears the target's
 * view fields, removes each click listener and drops the stored views.
 */
package www.patient.jykj_zxyl.health.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import www.patient.jykj_zxyl.R;

public class AddCustomzeActivity_ViewBinding implements Unbinder {
  private AddCustomzeActivity target;

  /**
   * Clickable views are held here so unbind can remove their listeners, including the four that
   * have no field on the target.
   */
  private View deleteButtonView;

  private View typeChooseView;

  private View addPictureView;

  private View commitView;

  private View categoryView;

  private View unitDialogView;

  /**
   * Uses the window's decor view as the search root, so lookups cover the whole activity layout;
   * the content view must already be set or the required lookups fail.
   */
  @UiThread
  public AddCustomzeActivity_ViewBinding(AddCustomzeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddCustomzeActivity_ViewBinding(final AddCustomzeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException when the id is absent or the view has
    // another type, and the quoted text names the field in that message.
    target.tvUint = Utils.findRequiredViewAsType(source, R.id.tv_uint, "field 'tvUint'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_jg, "field 'tvType'", TextView.class);
    // A view that is both a field and a click target is looked up once and then cast, so the field
    // and the listener refer to the same instance.
    view = Utils.findRequiredView(source, R.id.iv_delete_btn, "field 'ivDelBtn' and method 'onClick'");
    target.ivDelBtn = Utils.castView(view, R.id.iv_delete_btn, "field 'ivDelBtn'", ImageView.class);
    deleteButtonView = view;
    // DebouncingOnClickListener drops further clicks until the current one has been handled, so a
    // fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_itempublishActivity_addPicture, "field 'ivFoodChoose' and method 'onClick'");
    target.ivFoodChoose = Utils.castView(view, R.id.iv_itempublishActivity_addPicture, "field 'ivFoodChoose'", ImageView.class);
    addPictureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.etName = Utils.findRequiredViewAsType(source, R.id.edit_name, "field 'etName'", EditText.class);
    target.etEngry = Utils.findRequiredViewAsType(source, R.id.edit_engry, "field 'etEngry'", EditText.class);
    target.etCount = Utils.findRequiredViewAsType(source, R.id.edit_count, "field 'etCount'", EditText.class);
    target.etOil = Utils.findRequiredViewAsType(source, R.id.edit_oil, "field 'etOil'", EditText.class);
    target.etSalt = Utils.findRequiredViewAsType(source, R.id.edit_salt, "field 'etSalt'", EditText.class);
    // These views are found only to attach the click listener, so the target gets no field for
    // them, but a missing id still throws.
    view = Utils.findRequiredView(source, R.id.lin_type_choose, "method 'onClick'");
    typeChooseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_category, "method 'onClick'");
    categoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_commit, "method 'onClick'");
    commitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The back image is stored in unitDialogView and still goes to the shared onClick, so the
    // target must recognise R.id.img_back there.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onClick'");
    unitDialogView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddCustomzeActivity target = this.target;
    // A second call throws instead of silently doing nothing, which exposes double unbinding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The target's fields are cleared so the activity stops holding views after unbinding; the
    // click-only views never had target fields.
    target.tvUint = null;
    target.tvType = null;
    target.ivDelBtn = null;
    target.ivFoodChoose = null;
    target.etName = null;
    target.etEngry = null;
    target.etCount = null;
    target.etOil = null;
    target.etSalt = null;

    // Removing each listener drops the anonymous classes that capture target, so the views no
    // longer keep the activity reachable through them.
    deleteButtonView.setOnClickListener(null);
    deleteButtonView = null;
    addPictureView.setOnClickListener(null);
    addPictureView = null;
    typeChooseView.setOnClickListener(null);
    typeChooseView = null;
    categoryView.setOnClickListener(null);
    categoryView = null;
    commitView.setOnClickListener(null);
    commitView = null;
    unitDialogView.setOnClickListener(null);
    unitDialogView = null;
  }
}
