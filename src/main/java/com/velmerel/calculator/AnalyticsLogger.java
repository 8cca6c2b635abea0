package com.velmerel.calculator;

import android.util.Log;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.logging.FileHandler;
import java.util.logging.Formatter;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Writes one JSON entry per event to rotating files under analytics and reads them back as a JSON
 * array.
 */
public class AnalyticsLogger {

  FileStorage storage;
  Logger logger;
  int maxFileSize = 64 * 1024; // 64 kb max file size
  int maxFileCount = 32; // Max of 2 megabyes of logs
  String directory = "analytics";
  String fileName = "logs.txt";

  public AnalyticsLogger(FileStorage fileStorage, String packageName) {
    storage = fileStorage;
    logger = createLogger(packageName);
  }

  private void writeEntry(String source, String type, String payload) {
    String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS").format(new Date());
    Log.v("Graphwise" , "[" + source + "] " + type + " " + payload);
    JSONObject data = new JSONObject();
    try {
      data.put("type", type);
      data.put("source", source);
      data.put("time", time);
      if(payload != null && ! payload.isEmpty()) {
        data.put("payload", payload);
      }
      // The leading comma lets readLogs join the lines into an array after its [{} placeholder.
      logger.fine("," + data.toString());
    } catch(JSONException e) {
      // Ignore Exception
    }
  }

  private Logger createLogger(String loggerName) {

    Logger logger = Logger.getLogger(loggerName);
    storage.ensureParentDirs(directory + "/" + fileName);

    try {
      String path = storage.getFilePath(directory + "/" + fileName);
      // With no %g in the path, the handler appends a generation, giving logs.txt.0 to
      // logs.txt.31. It appends to files that already exist.
      FileHandler fh = new FileHandler(path, maxFileSize, maxFileCount, true);
      fh.setFormatter(new Formatter() {
        @Override
        public String format(LogRecord record) {
          return record.getMessage() + "\n";
        }
      });
      logger.addHandler(fh);
      // Level ALL keeps the fine() calls in writeEntry from being filtered out.
      logger.setLevel(Level.ALL);
    } catch (IOException e) {
      // On failure no file handler is added, so entries are not written to files.
      e.printStackTrace();
    }
    return logger;
  }

  public String readLogs() {
    StringBuffer buffer = new StringBuffer();
    buffer.append("[{}");
    // Reads from .31 down to .0, oldest first, since .0 is the current file. A missing file reads
    // as empty.
    for(int i = maxFileCount - 1;i >= 0; i --) {
      buffer.append(this.storage.readFile(directory + "/" + fileName + "." + i));
    }
    buffer.append("]");
    return buffer.toString();
  }

  public void logNative(String type) {
    writeEntry("native", type, "");
  }

  public void logWebview(String type, String payload) {
    writeEntry("webview", type, payload);
  }

  public void logNativeWithData(String type, JSONObject data) {
    writeEntry("native", type, data.toString());
  }
}
