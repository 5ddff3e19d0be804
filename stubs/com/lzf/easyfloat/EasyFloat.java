// Stand-in for EasyFloat (com.lzf.easyfloat, not served by any registry), written from this program's
// callers: an app-wide floating view, kept on top of each resumed Activity (except filtered ones)
// inside the Activity's content, so it needs no overlay permission.
package com.lzf.easyfloat;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.lzf.easyfloat.anim.DefaultAnimator;
import com.lzf.easyfloat.enums.ShowPattern;
import com.lzf.easyfloat.enums.SidePattern;
import com.lzf.easyfloat.interfaces.OnInvokeView;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class EasyFloat {
    private static final Map<String, Builder> FLOATS = new HashMap<>();
    private static boolean registered;

    public static void init(Application application, boolean isDebug) {
        if (registered) {
            return;
        }
        registered = true;
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityResumed(Activity activity) {
                for (Builder each : FLOATS.values()) {
                    each.attach(activity);
                }
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    public static Builder with(Activity activity) {
        return new Builder(activity);
    }

    public static void show(Activity activity, String tag) {
        Builder builder = FLOATS.get(tag);
        if (builder != null) {
            builder.visible = true;
            builder.attach(activity);
        }
    }

    public static void hide(Activity activity, String tag) {
        Builder builder = FLOATS.get(tag);
        if (builder != null) {
            builder.visible = false;
            builder.view.setVisibility(View.GONE);
        }
    }

    public static void dismissAppFloat(String tag) {
        Builder builder = FLOATS.remove(tag);
        if (builder != null && builder.view != null) {
            builder.detach();
        }
    }

    public static class Builder {
        private final Activity activity;
        private String tag = "default";
        private int layoutId;
        private OnInvokeView invokeView;
        private ShowPattern showPattern = ShowPattern.CURRENT_ACTIVITY;
        private SidePattern sidePattern = SidePattern.DEFAULT;
        private boolean dragEnable = true;
        private int gravity = Gravity.TOP | Gravity.START;
        private int offsetX;
        private int offsetY;
        private boolean widthMatch;
        private boolean heightMatch;
        private DefaultAnimator animator;
        private final Set<String> filter = new HashSet<>();
        private View view;
        private boolean visible = true;

        Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setTag(String tag) {
            this.tag = tag;
            return this;
        }

        public Builder setLayout(int layoutId, OnInvokeView invokeView) {
            this.layoutId = layoutId;
            this.invokeView = invokeView;
            return this;
        }

        public Builder setShowPattern(ShowPattern showPattern) {
            this.showPattern = showPattern;
            return this;
        }

        public Builder setSidePattern(SidePattern sidePattern) {
            this.sidePattern = sidePattern;
            return this;
        }

        public Builder setDragEnable(boolean dragEnable) {
            this.dragEnable = dragEnable;
            return this;
        }

        /** The float holds no text field that needs the keyboard. */
        public Builder hasEditText(boolean hasEditText) {
            return this;
        }

        public Builder setGravity(int gravity, int offsetX, int offsetY) {
            this.gravity = gravity;
            this.offsetX = offsetX;
            this.offsetY = offsetY;
            return this;
        }

        public Builder setMatchParent(boolean widthMatch, boolean heightMatch) {
            this.widthMatch = widthMatch;
            this.heightMatch = heightMatch;
            return this;
        }

        public Builder setAnimator(DefaultAnimator animator) {
            this.animator = animator;
            return this;
        }

        /** Activities on which the float is not shown. */
        public Builder setFilter(Class<?>... activities) {
            for (Class<?> each : Arrays.asList(activities)) {
                filter.add(each.getName());
            }
            return this;
        }

        public void show() {
            dismissAppFloat(tag);
            view = LayoutInflater.from(activity).inflate(layoutId, new FrameLayout(activity), false);
            if (invokeView != null) {
                invokeView.invoke(view);
            }
            view.setOnTouchListener(new View.OnTouchListener() {
                private float lastX;
                private float lastY;

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (!dragEnable) {
                        return false;
                    }
                    if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                        lastX = event.getRawX();
                        lastY = event.getRawY();
                    } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
                        v.setTranslationX(v.getTranslationX() + event.getRawX() - lastX);
                        v.setTranslationY(v.getTranslationY() + event.getRawY() - lastY);
                        lastX = event.getRawX();
                        lastY = event.getRawY();
                    } else if (event.getActionMasked() == MotionEvent.ACTION_UP && sidePattern == SidePattern.RIGHT) {
                        v.setTranslationX(0);
                    }
                    return false;
                }
            });
            FLOATS.put(tag, this);
            attach(activity);
            if (animator != null) {
                animator.enterAnim(view);
            }
        }

        void attach(Activity target) {
            if (filter.contains(target.getClass().getName())
                    || (showPattern == ShowPattern.CURRENT_ACTIVITY && target != activity)) {
                detach();
                return;
            }
            ViewGroup content = target.findViewById(android.R.id.content);
            if (content == null) {
                return;
            }
            if (view.getParent() != content) {
                detach();
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                        widthMatch ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT,
                        heightMatch ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT,
                        gravity);
                params.leftMargin = offsetX;
                params.topMargin = offsetY;
                content.addView(view, params);
            }
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }

        void detach() {
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
        }
    }
}
