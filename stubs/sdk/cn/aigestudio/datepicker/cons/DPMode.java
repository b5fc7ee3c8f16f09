// Stand-in for the DatePicker library's cn.aigestudio.datepicker.cons.DPMode (a customised fork, not served
// by any registry here): the selection mode; the app uses MULTIPLE (one date or a range of two).
package cn.aigestudio.datepicker.cons;

public enum DPMode {
    MULTIPLE
}
