/*
 * Holds the included calendar schedule binding and registers it as contained, so the nested
 * binding takes part in this binding's rebinding.
 */
package com.zalmevio.sparta.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

public abstract class ContainerBaseBinding extends ViewDataBinding {
  public final CalendarScheduleBaseBinding calendarSchedule;

  protected ContainerBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CalendarScheduleBaseBinding calendarSchedule) {
    super(_bindingComponent, _root, _localFieldCount);
    this.calendarSchedule = calendarSchedule;
    setContainedBinding(this.calendarSchedule);
  }
}
