/*
 * Keeps a diagnostic log as stored AuditEvent entities. log and logException stamp each event with
 * the calling code location, the current time and the thread id, and log also shows the text on
 * screen. toJson renders stored events as indented JSON, and fromJson stores one event parsed from
 * JSON. clearOld builds its store call either with no condition or with a date cutoff.
 */
package com.garratro.billet.commonlib.data.dto;

import android.text.TextUtils;

import com.garratro.billet.commonlib.App;
import com.garratro.billet.commonlib.transport.retrofit.ApiError;
import com.garratro.billet.commonlib.utils.AmountFormatter;
import com.garratro.billet.commonlib.utils.ViewUtils;

import io.objectbox.annotation.Entity;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@Entity
public final class AuditEvent {

  public static final String DESC_NFC_DEBUG = "nfcDebug";
  public static final String DESC_NET = "net";
  public static final String DESC_NFC = "nfc";
  public static final String DESC_LOG = "log";

  public static void clearOld(boolean all) {
    if (all) {
      App.getBoxStore().f(AuditEvent.class).y();

    } else {
      // 2 * 24 * 3600 * 1000 = 172,800,000 ms, which is within int range, so the cutoff is exactly
      // 48 hours before now.
      long time = new Date().getTime() - 2 * 24 * 3600 * 1000; // старше двух дней
      Date dateTail = new Date(time);
      App
          .getBoxStore()
          .f(AuditEvent.class)
          .r()
          .I(AuditEventEntityInfo.date, dateTail)

          .e()
          .E0();
    }
  }

  /**
   * Each event becomes an object with the keys date (formatted), code (source), desc, text and pid
   * (as a string), and a null desc or text becomes "". A put that throws is ignored and the partly
   * filled object is still added. The array is printed with a two-space indent, or "[]" if
   * printing fails.
   */
  public static String toJson() {
    JSONArray ja = new JSONArray();

    List<AuditEvent> auditEvents = App.getBoxStore().f(AuditEvent.class)
                                      .r()
                                      .f0(AuditEventEntityInfo.date)
                                      .e().q();

    for (AuditEvent event : auditEvents) {
      JSONObject object = new JSONObject();
      try {
        object.put("date", AmountFormatter.formatDate(event.date));

        object.put("code", event.source);
        object.put("desc", event.description != null ? event.description : "");
        object.put("text", event.text != null ? event.text : "");
        object.put("pid", "" + event.pid);
      } catch (JSONException ignored) {
      }
      ja.put(object);
    }
    try {
      return ja.toString(2);
    } catch (JSONException e) {
      return "[]";
    }
  }

  private static String callerLocation() {
    String result = "source unavailable";
    StackTraceElement[] stackTraceArray = Thread.currentThread().getStackTrace();
    if (stackTraceArray.length > 4) {
      StackTraceElement stackTraceElement = stackTraceArray[4];
      result = stackTraceElement.getClassName()
                   + "."
                   + stackTraceElement.getMethodName()
                   + ", line "
                   + stackTraceElement.getLineNumber();
    }
    return result;
  }

  public static void log(String desc, final String text) {
    final AuditEvent event = new AuditEvent(callerLocation(), desc, text);
    App.getBoxStore().f(AuditEvent.class).p(event);
    ViewUtils.showMessage(text, 1);
  }

  public static void logException(final Throwable exception) {
    final StringWriter sw = new StringWriter();
    final PrintWriter pw = new PrintWriter(sw);
    exception.printStackTrace(pw);
    final String stack = sw.toString();
    // For an ApiError with non-empty details, the details follow on a new line. The message
    // becomes the description and the full stack trace becomes the text, and nothing is shown on
    // screen.
    String msg = "Exception " + exception.getClass().getName() + " " + exception.getMessage();
    if (exception instanceof ApiError) {
      final ApiError apiError = (ApiError) exception;
      if (!TextUtils.isEmpty(apiError.details)) {
        msg += "\n" + apiError.details;
      }
    }
    final String text = msg;
    final AuditEvent event = new AuditEvent(callerLocation(), text, stack);
    App.getBoxStore().f(AuditEvent.class).p(event);
  }

  public static void logConsole(final String description, final String text) {
    ViewUtils.showMessage(text, 1);
  }

  public long id;
  public Date date;
  public String source;
  public String description;
  public String text;
  /**
   * Holds the Java thread id from Thread.getId, not a process id.
   */
  public long pid;

  private AuditEvent(String source, String description, String text) {
    this.source = source;
    this.description = description;
    this.text = text;
    this.date = new Date();
    this.pid = Thread.currentThread().getId();
  }

  public AuditEvent() {
  }

  /**
   * Expects the keys description, text and source, pid as a numeric string, and date as epoch
   * milliseconds; these are not the keys toJson writes. A missing date gives Date(0). A missing
   * pid gives "", which fails parseLong, so the error is logged and false is returned.
   */
  public static boolean fromJson(String ls) {
    try {
      AuditEvent event = new AuditEvent();
      JSONObject object = new JSONObject(ls);
      event.description = object.optString("description");
      event.text = object.optString("text");
      event.date = new Date(object.optLong("date"));
      event.pid = Long.parseLong(object.optString("pid"));
      event.source = object.optString("source");
      App.getBoxStore().f(AuditEvent.class).p(event);
      return true;
    } catch (Exception e) {
      AuditEvent.log(DESC_LOG, "ERROR LOG JSON: " + e.getMessage() + ", " + ls);
      return false;
    }
  }
}
