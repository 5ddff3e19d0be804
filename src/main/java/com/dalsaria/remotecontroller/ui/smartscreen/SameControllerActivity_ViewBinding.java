/*
 * Connects SameControllerActivity's annotated view fields and its click handler to the inflated
 * layout. The constructor looks up each required id and casts it to the field's type. For
 * clickable views it installs a listener that forwards to onViewClicked, and it keeps those views
 * in fields so unbind can detach them. unbind nulls the activity's view fields and removes every
 * listener it installed.
 */
package com.dalsaria.remotecontroller.ui.smartscreen;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.ui.smartscreen.adapter.view.SameControllerRecyclerView;

public class SameControllerActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled in; unbind reads it to clear those fields.
   */
  private SameControllerActivity target;

  /**
   * Views that received a click listener; the list and the film header get none, so they have no
   * entry here.
   */
  private View playView;

  private View multiSpeedView;

  private View definitionView;

  private View fastBackView;

  private View fastForwardView;

  private View soundAddView;

  private View soundDecreaseView;

  private View episodeView;

  /**
   * A required lookup fails with an exception that names the description string if the id is
   * absent from source, so a layout missing any of these ids fails at bind time rather than on
   * first use.
   */
  public SameControllerActivity_ViewBinding(final SameControllerActivity target, View source) {
    this.target = target;

    View view;
    target.fragmentControllerList = Utils.findRequiredViewAsType(source, R.id.fragment_controller_list, "field 'fragmentControllerList'", SameControllerRecyclerView.class);
    target.fragmentControllerFilm = Utils.findRequiredViewAsType(source, R.id.fragment_controller_film, "field 'fragmentControllerFilm'", TextView.class);
    // This view is both a field and a click target, so it is looked up once, cast for the field,
    // then given the listener.
    view = Utils.findRequiredView(source, R.id.fragment_controller_play, "field 'fragmentControllerPlay' and method 'onViewClicked'");
    target.fragmentControllerPlay = Utils.castView(view, R.id.fragment_controller_play, "field 'fragmentControllerPlay'", ImageView.class);
    playView = view;
    // The debouncing listener drops a click that comes right after another one, so a quick double
    // tap does not send two commands.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_controller_multi_speed, "field 'fragmentControllerMultiSpeed' and method 'onViewClicked'");
    target.fragmentControllerMultiSpeed = Utils.castView(view, R.id.fragment_controller_multi_speed, "field 'fragmentControllerMultiSpeed'", TextView.class);
    multiSpeedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_controller_definition, "field 'fragmentControllerDefinition' and method 'onViewClicked'");
    target.fragmentControllerDefinition = Utils.castView(view, R.id.fragment_controller_definition, "field 'fragmentControllerDefinition'", TextView.class);
    definitionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // A click-only view: no activity field, just a listener forwarding to onViewClicked, which
    // switches on the view id.
    view = Utils.findRequiredView(source, R.id.fragment_controller_fast_back, "method 'onViewClicked'");
    fastBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_controller_fast_forward, "method 'onViewClicked'");
    fastForwardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_controller_sound_add, "method 'onViewClicked'");
    soundAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_controller_sound_decrease, "method 'onViewClicked'");
    soundDecreaseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_controller_episode, "method 'onViewClicked'");
    episodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    SameControllerActivity target = this.target;
    // Guards against a null target before its fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.fragmentControllerList = null;
    target.fragmentControllerFilm = null;
    target.fragmentControllerPlay = null;
    target.fragmentControllerMultiSpeed = null;
    target.fragmentControllerDefinition = null;

    // Removing the listeners drops their references to the activity before the stored views are
    // nulled.
    playView.setOnClickListener(null);
    playView = null;
    multiSpeedView.setOnClickListener(null);
    multiSpeedView = null;
    definitionView.setOnClickListener(null);
    definitionView = null;
    fastBackView.setOnClickListener(null);
    fastBackView = null;
    fastForwardView.setOnClickListener(null);
    fastForwardView = null;
    soundAddView.setOnClickListener(null);
    soundAddView = null;
    soundDecreaseView.setOnClickListener(null);
    soundDecreaseView = null;
    episodeView.setOnClickListener(null);
    episodeView = null;
  }
}
