/*
 * Queues log text onto an Android Handler, and on that handler's looper thread appends it to one
 * CSV file per day in a given folder. log puts the level into the message's what field and the
 * text into obj, and drops the tag. For every message, WriteHandler resolves today's file, opens
 * it in append mode, writes the text unchanged and closes it. No separator or line break is added
 * here, so each message must already carry its own.
 */
package com.zenderex.log.strategy;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.zenderex.log.Utils;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Log strategy which hands logs to a handler that writes them to disk
 */
public class DiskLogStrategy implements LogStrategy {

  private static final String LOG_PRE_NAME = "dblog";

  private final Handler handler;

  public DiskLogStrategy(Handler handler) {
    this.handler = Utils.checkNotNull(handler);
  }

  @Override
  public void log(int level, String tag, String message) {
    Utils.checkNotNull(message);
    // sendMessage only enqueues, so the caller never waits for file I/O; writes happen in queue
    // order on the handler's looper.
    handler.sendMessage(handler.obtainMessage(level, message));
  }

  static class WriteHandler extends Handler {

    private final String folder;
    private final int maxFileSize;

    private SimpleDateFormat dateFormat;
    private Date date;

    WriteHandler(Looper looper, String folder, int maxFileSize) {
      super(Utils.checkNotNull(looper));
      this.folder = Utils.checkNotNull(folder);
      this.maxFileSize = maxFileSize;
      // date and dateFormat are reused for every message without locking, which relies on
      // handleMessage running one message at a time on the single looper thread.
      dateFormat = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);
      date = new Date();
    }

    @SuppressWarnings("checkstyle:emptyblock")
    @Override
    public void handleMessage(Message msg) {
      String content = (String) msg.obj;
      FileWriter fileWriter = null;
      // The file is resolved per message, so entries written after midnight go to the next day's
      // file without a separate rollover step.
      File logFile = getLogFile(folder);

      try {
        // Append mode keeps the day's earlier entries; if a write fails, the writer is only
        // flushed and closed on a best-effort basis, and that message is dropped.
        fileWriter = new FileWriter(logFile, true);

        writeLog(fileWriter, content);

        fileWriter.flush();
        fileWriter.close();
      } catch (IOException e) {
        if (fileWriter != null) {
          try {
            fileWriter.flush();
            fileWriter.close();
          } catch (IOException e1) { /* fail _ , just sending logs , it's ok*/ }
        }
      }
    }

    private void writeLog(FileWriter fileWriter, String content) throws IOException {
      Utils.checkNotNull(fileWriter);
      Utils.checkNotNull(content);

      fileWriter.append(content);
    }

    private File getLogFile(String folderName) {
      Utils.checkNotNull(folderName);

      File folder = new File(folderName);

      if (!folder.exists()) {
        // The mkdirs result is not checked, so a failure surfaces as an IOException when the
        // FileWriter opens.
        folder.mkdirs();
      }

      date.setTime(System.currentTimeMillis());
      String today = dateFormat.format(date);
      // Gives dblog_ followed by the yyyyMMdd day and .csv, so all messages of one calendar day
      // share a file.
      File newFile = new File(folder, String.format("%s_%s.csv", LOG_PRE_NAME, today));
      return newFile;
    }

  }
}
