/*
 * Wraps the inflated app_bar_page layout in an object whose public fields hold typed references to
 * its child views, so callers skip repeated lookups. Control runs from inflate to bind to the
 * private constructor. inflate builds the view tree from the layout resource. bind walks a fixed
 * list of ids and casts each hit to its widget type, and only when every checked view is found
 * does it hand them all to the constructor. Every field is final, so nothing changes after
 * construction.
 */
package com.zenroto.tajicommunity.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.zenvirix.view.ExpandCollpaseTextView;
import com.zenroto.tajicommunity.R;

/**
 * Instances come only from bind, because the constructor is private, so a caller either gets every
 * view that bind checks or an exception.
 */
public final class AppBarPageBinding {
  /**
   * The layout's top view, kept private and exposed only through getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final FlexboxLayout tagsLayout;

  @NonNull
  public final ImageView image1;

  @NonNull
  public final ImageView image10;

  @NonNull
  public final ImageView image11;

  @NonNull
  public final ImageView image2;

  @NonNull
  public final ImageView image3;

  @NonNull
  public final ImageView image4;

  @NonNull
  public final ImageView image5;

  @NonNull
  public final ImageView image6;

  @NonNull
  public final ImageView image7;

  @NonNull
  public final ImageView image8;

  @NonNull
  public final ImageView image9;

  @NonNull
  public final LinearLayout section1;

  @NonNull
  public final LinearLayout section2;

  @NonNull
  public final LinearLayout section3;

  @NonNull
  public final LinearLayout section4;

  @NonNull
  public final LinearLayout section5;

  @NonNull
  public final LinearLayout section6;

  @NonNull
  public final LinearLayout section7;

  @NonNull
  public final LinearLayout section8;

  @NonNull
  public final LinearLayout section9;

  @NonNull
  public final RecyclerView recyclerViewFirst;

  @NonNull
  public final RecyclerView recyclerViewSecond;

  @NonNull
  public final RadioButton radioButton1;

  @NonNull
  public final RadioButton radioButton2;

  @NonNull
  public final RadioButton radioButton3;

  @NonNull
  public final RadioButton radioButton4;

  @NonNull
  public final RadioButton radioButton5;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ExpandCollpaseTextView expandableText;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textView10;

  @NonNull
  public final TextView textView11;

  @NonNull
  public final TextView textView12;

  @NonNull
  public final TextView textView13;

  @NonNull
  public final TextView textView14;

  @NonNull
  public final TextView textView15;

  @NonNull
  public final TextView textView16;

  @NonNull
  public final TextView textView17;

  @NonNull
  public final TextView textView18;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final TextView textView6;

  @NonNull
  public final TextView textView7;

  @NonNull
  public final TextView textView8;

  @NonNull
  public final TextView textView9;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Unlike every other field, this one is not a constructor parameter. The constructor fetches it
   * itself from the root by R.id.lookallInfo, outside the chain of checks in bind.
   */
  @NonNull
  public final TextView collectNewsMoreView;

  /**
   * Only stores the references it is handed. The argument order must match the call in bind
   * exactly, because many parameters share a type and a swapped pair would still compile but put
   * the wrong view in a field.
   */
  private AppBarPageBinding(@NonNull FrameLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull CollapsingToolbarLayout collapsingToolbar, @NonNull FlexboxLayout tagsLayout,
      @NonNull ImageView image1, @NonNull ImageView image10, @NonNull ImageView image11,
      @NonNull ImageView image2, @NonNull ImageView image3, @NonNull ImageView image4,
      @NonNull ImageView image5, @NonNull ImageView image6, @NonNull ImageView image7,
      @NonNull ImageView image8, @NonNull ImageView image9, @NonNull LinearLayout section1,
      @NonNull LinearLayout section2, @NonNull LinearLayout section3,
      @NonNull LinearLayout section4, @NonNull LinearLayout section5,
      @NonNull LinearLayout section6, @NonNull LinearLayout section7,
      @NonNull LinearLayout section8, @NonNull LinearLayout section9,
      @NonNull RecyclerView recyclerViewFirst, @NonNull RecyclerView recyclerViewSecond,
      @NonNull RadioButton radioButton1, @NonNull RadioButton radioButton2,
      @NonNull RadioButton radioButton3, @NonNull RadioButton radioButton4,
      @NonNull RadioButton radioButton5, @NonNull RadioGroup radioGroup,
      @NonNull CoordinatorLayout coordinatorLayout, @NonNull Toolbar toolbar,
      @NonNull ExpandCollpaseTextView expandableText, @NonNull TextView textView1,
      @NonNull TextView textView10, @NonNull TextView textView11, @NonNull TextView textView12,
      @NonNull TextView textView13, @NonNull TextView textView14, @NonNull TextView textView15,
      @NonNull TextView textView16, @NonNull TextView textView17, @NonNull TextView textView18,
      @NonNull TextView textView2, @NonNull TextView textView3, @NonNull TextView textView4,
      @NonNull TextView textView5, @NonNull TextView textView6, @NonNull TextView textView7,
      @NonNull TextView textView8, @NonNull TextView textView9, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    // This lookup runs at construction time on the parameter, which is the same view just stored
    // in the field, so it sees the tree as bind left it.
    this.collectNewsMoreView = rootView.findViewById(R.id.lookallInfo);
    this.appBar = appBar;
    this.collapsingToolbar = collapsingToolbar;
    this.tagsLayout = tagsLayout;
    this.image1 = image1;
    this.image10 = image10;
    this.image11 = image11;
    this.image2 = image2;
    this.image3 = image3;
    this.image4 = image4;
    this.image5 = image5;
    this.image6 = image6;
    this.image7 = image7;
    this.image8 = image8;
    this.image9 = image9;
    this.section1 = section1;
    this.section2 = section2;
    this.section3 = section3;
    this.section4 = section4;
    this.section5 = section5;
    this.section6 = section6;
    this.section7 = section7;
    this.section8 = section8;
    this.section9 = section9;
    this.recyclerViewFirst = recyclerViewFirst;
    this.recyclerViewSecond = recyclerViewSecond;
    this.radioButton1 = radioButton1;
    this.radioButton2 = radioButton2;
    this.radioButton3 = radioButton3;
    this.radioButton4 = radioButton4;
    this.radioButton5 = radioButton5;
    this.radioGroup = radioGroup;
    this.coordinatorLayout = coordinatorLayout;
    this.toolbar = toolbar;
    this.expandableText = expandableText;
    this.textView1 = textView1;
    this.textView10 = textView10;
    this.textView11 = textView11;
    this.textView12 = textView12;
    this.textView13 = textView13;
    this.textView14 = textView14;
    this.textView15 = textView15;
    this.textView16 = textView16;
    this.textView17 = textView17;
    this.textView18 = textView18;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.textView5 = textView5;
    this.textView6 = textView6;
    this.textView7 = textView7;
    this.textView8 = textView8;
    this.textView9 = textView9;
    this.viewPager = viewPager;
  }

  /**
   * Returns the very view passed to bind, so changes made through it act on the live hierarchy.
   */
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attach, so the root gets no layout params from a parent, and
   * the caller must add getRoot() to a container itself.
   */
  @NonNull
  public static AppBarPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, since the attach branch calls addView on
   * it.
   */
  @NonNull
  public static AppBarPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params suited to
    // parent's type while leaving the adding to the step below, so root is the layout's own top
    // view rather than parent.
    View root = inflater.inflate(R.layout.app_bar_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so when a view is missing the exception is thrown with the root
    // already added to parent.
    return bind(root);
  }

  /**
   * Accepts any view whose subtree holds the expected ids, such as one inflated elsewhere. Each
   * lookup searches the root and its descendants, and each hit is cast to the field's widget type,
   * so an id found on a view of another class throws ClassCastException instead of the
   * missing-view error.
   */
  @NonNull
  public static AppBarPageBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first missing one is reported by its resource name.
    int id;
    // The labelled block works as an early exit. Any failed lookup breaks out past the return, and
    // id still holds the id that was being tried, which the code after the block turns into the
    // message.
    missingId: {
      // Assigning id before each search keeps it equal to the lookup that failed when the break
      // happens.
      id = R.id.view_006b;
      AppBarLayout appBar = (AppBarLayout) rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.collapsing_toolbar;
      CollapsingToolbarLayout collapsingToolbar = (CollapsingToolbarLayout) rootView.findViewById(id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.view_016d;
      FlexboxLayout tagsLayout = (FlexboxLayout) rootView.findViewById(id);
      if (tagsLayout == null) {
        break missingId;
      }

      // Field names do not follow the id names: image1 is bound to R.id.avatar, section4 to
      // R.id.bottom_layout and coordinatorLayout to R.id.scrollView. When editing the layout,
      // match fields by the ids used here, not by field name.
      id = R.id.avatar;
      ImageView image1 = (ImageView) rootView.findViewById(id);
      if (image1 == null) {
        break missingId;
      }

      id = R.id.view_01f9;
      ImageView image10 = (ImageView) rootView.findViewById(id);
      if (image10 == null) {
        break missingId;
      }

      id = R.id.view_0205;
      ImageView image11 = (ImageView) rootView.findViewById(id);
      if (image11 == null) {
        break missingId;
      }

      id = R.id.activity_mine_coach_enshrine_img_edit_tv;
      ImageView image2 = (ImageView) rootView.findViewById(id);
      if (image2 == null) {
        break missingId;
      }

      id = R.id.view_0207;
      ImageView image3 = (ImageView) rootView.findViewById(id);
      if (image3 == null) {
        break missingId;
      }

      id = R.id.view_0208;
      ImageView image4 = (ImageView) rootView.findViewById(id);
      if (image4 == null) {
        break missingId;
      }

      id = R.id.view_0209;
      ImageView image5 = (ImageView) rootView.findViewById(id);
      if (image5 == null) {
        break missingId;
      }

      id = R.id.activity_mine_coach_detail_back_iv;
      ImageView image6 = (ImageView) rootView.findViewById(id);
      if (image6 == null) {
        break missingId;
      }

      id = R.id.activity_mine_coach_detail_more_iv;
      ImageView image7 = (ImageView) rootView.findViewById(id);
      if (image7 == null) {
        break missingId;
      }

      id = R.id.right_imge_code;
      ImageView image8 = (ImageView) rootView.findViewById(id);
      if (image8 == null) {
        break missingId;
      }

      id = R.id.activity_mine_coach_accoundid_tv;
      ImageView image9 = (ImageView) rootView.findViewById(id);
      if (image9 == null) {
        break missingId;
      }

      id = R.id.view_0288;
      LinearLayout section1 = (LinearLayout) rootView.findViewById(id);
      if (section1 == null) {
        break missingId;
      }

      id = R.id.view_02a6;
      LinearLayout section2 = (LinearLayout) rootView.findViewById(id);
      if (section2 == null) {
        break missingId;
      }

      id = R.id.view_02b7;
      LinearLayout section3 = (LinearLayout) rootView.findViewById(id);
      if (section3 == null) {
        break missingId;
      }

      id = R.id.bottom_layout;
      LinearLayout section4 = (LinearLayout) rootView.findViewById(id);
      if (section4 == null) {
        break missingId;
      }

      id = R.id.view_02cb;
      LinearLayout section5 = (LinearLayout) rootView.findViewById(id);
      if (section5 == null) {
        break missingId;
      }

      id = R.id.view_02d7;
      LinearLayout section6 = (LinearLayout) rootView.findViewById(id);
      if (section6 == null) {
        break missingId;
      }

      id = R.id.coach_zizhi_certificate;
      LinearLayout section7 = (LinearLayout) rootView.findViewById(id);
      if (section7 == null) {
        break missingId;
      }

      id = R.id.view_02eb;
      LinearLayout section8 = (LinearLayout) rootView.findViewById(id);
      if (section8 == null) {
        break missingId;
      }

      id = R.id.recevi_lookmore;
      LinearLayout section9 = (LinearLayout) rootView.findViewById(id);
      if (section9 == null) {
        break missingId;
      }

      id = R.id.view_0355;
      RecyclerView recyclerViewFirst = (RecyclerView) rootView.findViewById(id);
      if (recyclerViewFirst == null) {
        break missingId;
      }

      id = R.id.view_0356;
      RecyclerView recyclerViewSecond = (RecyclerView) rootView.findViewById(id);
      if (recyclerViewSecond == null) {
        break missingId;
      }

      id = R.id.view_0360;
      RadioButton radioButton1 = (RadioButton) rootView.findViewById(id);
      if (radioButton1 == null) {
        break missingId;
      }

      id = R.id.view_0361;
      RadioButton radioButton2 = (RadioButton) rootView.findViewById(id);
      if (radioButton2 == null) {
        break missingId;
      }

      id = R.id.view_0362;
      RadioButton radioButton3 = (RadioButton) rootView.findViewById(id);
      if (radioButton3 == null) {
        break missingId;
      }

      id = R.id.view_0363;
      RadioButton radioButton4 = (RadioButton) rootView.findViewById(id);
      if (radioButton4 == null) {
        break missingId;
      }

      id = R.id.view_0364;
      RadioButton radioButton5 = (RadioButton) rootView.findViewById(id);
      if (radioButton5 == null) {
        break missingId;
      }

      id = R.id.view_0390;
      RadioGroup radioGroup = (RadioGroup) rootView.findViewById(id);
      if (radioGroup == null) {
        break missingId;
      }

      // The id is named scrollView, but the view it names must be a CoordinatorLayout or a
      // subclass, or this cast fails.
      id = R.id.scrollView;
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView.findViewById(id);
      if (coordinatorLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast needs the layout to declare the imported ExpandCollpaseTextView class, spelled as
      // it stands, or a subclass of it.
      id = R.id.view_0455;
      ExpandCollpaseTextView expandableText = (ExpandCollpaseTextView) rootView.findViewById(id);
      if (expandableText == null) {
        break missingId;
      }

      id = R.id.view_0470;
      TextView textView1 = (TextView) rootView.findViewById(id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.view_04ba;
      TextView textView10 = (TextView) rootView.findViewById(id);
      if (textView10 == null) {
        break missingId;
      }

      id = R.id.view_04bb;
      TextView textView11 = (TextView) rootView.findViewById(id);
      if (textView11 == null) {
        break missingId;
      }

      id = R.id.view_04bc;
      TextView textView12 = (TextView) rootView.findViewById(id);
      if (textView12 == null) {
        break missingId;
      }

      id = R.id.view_04bd;
      TextView textView13 = (TextView) rootView.findViewById(id);
      if (textView13 == null) {
        break missingId;
      }

      id = R.id.coach_mystore_follow_tv;
      TextView textView14 = (TextView) rootView.findViewById(id);
      if (textView14 == null) {
        break missingId;
      }

      id = R.id.coach_mystore_pull_black;
      TextView textView15 = (TextView) rootView.findViewById(id);
      if (textView15 == null) {
        break missingId;
      }

      id = R.id.view_04c1;
      TextView textView16 = (TextView) rootView.findViewById(id);
      if (textView16 == null) {
        break missingId;
      }

      id = R.id.coach_mystore_look_more;
      TextView textView17 = (TextView) rootView.findViewById(id);
      if (textView17 == null) {
        break missingId;
      }

      id = R.id.coach_lookall;
      TextView textView18 = (TextView) rootView.findViewById(id);
      if (textView18 == null) {
        break missingId;
      }

      id = R.id.view_04c5;
      TextView textView2 = (TextView) rootView.findViewById(id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.view_04c6;
      TextView textView3 = (TextView) rootView.findViewById(id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.view_04c7;
      TextView textView4 = (TextView) rootView.findViewById(id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.view_053c;
      TextView textView5 = (TextView) rootView.findViewById(id);
      if (textView5 == null) {
        break missingId;
      }

      id = R.id.view_0546;
      TextView textView6 = (TextView) rootView.findViewById(id);
      if (textView6 == null) {
        break missingId;
      }

      id = R.id.view_05d6;
      TextView textView7 = (TextView) rootView.findViewById(id);
      if (textView7 == null) {
        break missingId;
      }

      id = R.id.view_067a;
      TextView textView8 = (TextView) rootView.findViewById(id);
      if (textView8 == null) {
        break missingId;
      }

      id = R.id.view_067b;
      TextView textView9 = (TextView) rootView.findViewById(id);
      if (textView9 == null) {
        break missingId;
      }

      // The last lookup; reaching the return below means every checked view was found.
      id = R.id.pager2;
      ViewPager viewPager = (ViewPager) rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // The root is cast only here, after all child lookups succeed, so a root that is not a
      // FrameLayout surfaces as ClassCastException rather than through the missing-view message.
      return new AppBarPageBinding((FrameLayout) rootView, appBar, collapsingToolbar, tagsLayout,
          image1, image10, image11, image2, image3, image4, image5, image6, image7, image8, image9,
          section1, section2, section3, section4, section5, section6, section7, section8, section9,
          recyclerViewFirst, recyclerViewSecond, radioButton1, radioButton2, radioButton3,
          radioButton4, radioButton5, radioGroup, coordinatorLayout, toolbar, expandableText,
          textView1, textView10, textView11, textView12, textView13, textView14, textView15,
          textView16, textView17, textView18, textView2, textView3, textView4, textView5, textView6,
          textView7, textView8, textView9, viewPager);
    }
    // Reached only by a break. getResourceName gives the full package:type/entry form, so if the
    // collapsing toolbar were missing, the message would end in id/collapsing_toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, instead of returning a binding with an empty field, means callers never
    // receive a partly filled object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
