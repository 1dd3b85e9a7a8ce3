/*
 * Holds the views of the order confirmation layout. These are an add-address text and an address
 * block with contact name, phone and address, and the goods image, name, unit price, count and
 * subtotal. The rest are a remark field, the order total and the submit text. All lookups happen
 * once, in the constructor, reached through bind. inflate supplies a new root with no parent.
 */
package com.zenroto.tajicommunity.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zenroto.tajicommunity.R;

/** Views that IntegralGoodOrderActivity reads (layout activity_integral_good_order). */
public final class ActivityIntegralGoodOrderBinding {
  @NonNull
  private final LinearLayout rootView;

  public final TextView addAddressTextView;
  public final LinearLayout addressLayout;
  public final TextView contactNameTextView;
  public final TextView contactTelTextView;
  public final TextView addressTextView;
  public final ImageView goodsImageView;
  public final TextView goodsNameTextView;
  public final TextView unitPriceTextView;
  public final TextView totalNumTextView;
  public final TextView goodsTotalTextView;
  /**
   * The only input view in this binding. Callers get the live EditText, so reading its current
   * text is up to them.
   */
  public final EditText remarkEditText;
  public final TextView orderTotalTextView;
  public final TextView submitTextView;

  /**
   * A LinearLayout root is required. A missing id gives a null field, and a view of the wrong
   * class gives a ClassCastException.
   */
  private ActivityIntegralGoodOrderBinding(@NonNull View rootView) {
    this.rootView = (LinearLayout) rootView;
    addAddressTextView = rootView.findViewById(R.id.tv_integral_confirm_order_add_address);
    addressLayout = rootView.findViewById(R.id.linl_integral_confirm_order_update_address);
    contactNameTextView = rootView.findViewById(R.id.contact_name_text_view);
    contactTelTextView = rootView.findViewById(R.id.contact_tel_text_view);
    addressTextView = rootView.findViewById(R.id.address_text_view);
    goodsImageView = rootView.findViewById(R.id.goods_image_view);
    goodsNameTextView = rootView.findViewById(R.id.goods_name_text_view);
    unitPriceTextView = rootView.findViewById(R.id.unit_price_text_view);
    totalNumTextView = rootView.findViewById(R.id.total_num_text_view);
    goodsTotalTextView = rootView.findViewById(R.id.goods_total_text_view);
    remarkEditText = rootView.findViewById(R.id.remark_edit_text);
    orderTotalTextView = rootView.findViewById(R.id.order_total_text_view);
    submitTextView = rootView.findViewById(R.id.tv_integral_confirm_order_submit_order);
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityIntegralGoodOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, so layout_ attributes on the root wait
    // until the caller adds it to a container.
    return bind(inflater.inflate(R.layout.activity_integral_good_order, null, false));
  }

  @NonNull
  public static ActivityIntegralGoodOrderBinding bind(@NonNull View rootView) {
    return new ActivityIntegralGoodOrderBinding(rootView);
  }
}
