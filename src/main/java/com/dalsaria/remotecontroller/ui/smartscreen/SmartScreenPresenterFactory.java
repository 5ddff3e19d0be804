package com.dalsaria.remotecontroller.ui.smartscreen;

// 工厂方法，用于创建 Presenter
public final class SmartScreenPresenterFactory implements b.a.b_2<SmartScreenPresenter> {
  /**
   * Supplies the view that each new presenter is built around.
   */
  private javax.a.a_2<com.allalor.a.a.c.a_2> activityProvider;
  
  // provides 方法创建 Presenter
  @Override
  public SmartScreenPresenter get() {
    // Each call builds a new presenter and never reuses an earlier one.
    return this.createPresenter();
  }
  
  // provides 方法创建 Presenter
  public SmartScreenPresenter createPresenter() {
    return this.newPresenter(activityProvider.get());
  }
  
  // 创建 Presenter
  public static SmartScreenPresenter newPresenter(com.allalor.a.a.c.a_2 view) {
    return new SmartScreenPresenter(view);
  }
}
