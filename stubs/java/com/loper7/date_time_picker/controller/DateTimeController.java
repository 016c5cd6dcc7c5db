// Stand-in for DateTimePicker (io.github.loperseven:date-time-picker, not served here): controller.DateTimeController.
// The code only makes one and keeps it; DateTimePicker does the work, so it has no members here.
package com.loper7.date_time_picker.controller;

public class DateTimeController {
}
