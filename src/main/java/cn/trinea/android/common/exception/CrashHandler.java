package cn.trinea.android.common.exception;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.os.Process;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.lang.reflect.Field;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * 
 * crash handler, 拿到crash信息并保存起来.
 * 
 * <ul>
 * <li>{@link #init(Context)}, init, get default exception handler
 * <li>{@link #uncaughtException(Thread, Throwable)}, handle crash
 * <li>{@link #handleException(Throwable)}, handle crash info, build the crash report and log it
 * <li>{@link #collectDeviceInfo(Context)}, get device info
 * <li>{@link #saveCrashLog(String)}, save crash info locally
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
    private Thread.UncaughtExceptionHandler defaultHandler;    // default crash handler
    /**
     * Created eagerly when the class loads. It must stay declared above tag, whose initializer
     * calls getInstance() and would get null otherwise.
     */
    private static CrashHandler instance = new CrashHandler(); // crash handler instance
    private Context context;                                   // program context
    // device info, versionName、versionCode、crash info、other info
    private Map<String, String>             devicesInfo  = new HashMap<String, String>();
    static final String tag = getInstance().getClass().getSimpleName();                          // tag
    private DateFormat  dateFormat = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss", Locale.getDefault());

    private CrashHandler(){
    }
    public static CrashHandler getInstance() {
        return instance;
    }

    /**
     * init, get default exception handler
     * 
     * @param context
     */
    public void init(Context context) {
        this.context = context;
        // The previous handler is saved before this one replaces it, so it can still be used as a
        // fallback. init must run before any crash, or context is null when the report is built.
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    /**
     * When there is a crash
     */
    @Override
    public void uncaughtException(Thread thread, Throwable exception) {
        // The previous handler is used only when handleException returns false, which happens only
        // for a null exception. Every other crash ends in the process being killed below.
        if (!handleException(exception) && defaultHandler != null) {
            defaultHandler.uncaughtException(thread, exception);
        } else {
            try {
                // The one-second pause gives CrashLogThread time to write the report to the log
                // before the process dies.
                Thread.sleep(1000);
            } catch (InterruptedException e) {
            }
            Process.killProcess(Process.myPid());
            System.exit(1);
        }
    }

    /**
     * handle crash info, build the crash report and log it
     * 
     * @param exception
     * @return true if the exception was handled
     */
    private boolean handleException(Throwable exception) {
        boolean isHandleComplete = false;
        if (exception == null)
            return isHandleComplete;
        // The report is built on the crashing thread; only the logging runs on the separate
        // thread.
        final String crashReport = buildReport(context, exception);
        new CrashLogThread(this, crashReport).start();
        isHandleComplete = true;
        return isHandleComplete;
    }

    protected File saveCrashLog(String crashLog) {
        // The file name has one-second resolution, for example crash-yyyy-MM-dd-HH-mm-ss.log. A
        // second save in the same second writes to the same file.
        String fileName = new StringBuilder("crash-").append(dateFormat.format(new Date())).append(".log").toString();
        // A file is written only when external storage is mounted. Otherwise, or on any write
        // error, null is returned.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            try {
                File root = new File(new StringBuilder(Environment.getExternalStorageDirectory().getAbsolutePath())
                        .append(File.separator).append("crash").toString());
                if (!root.exists())
                    root.mkdir();
                File crashFile = new File(root, fileName);
                FileOutputStream fos = new FileOutputStream(crashFile);
                try {
                    // getBytes uses the platform default charset.
                    fos.write(crashLog.getBytes());
                } finally {
                    fos.close();
                }
                return crashFile;
            } catch (Exception e) {
                Log.e(tag, "an error occured while writing file...");
            }
        }
        return null;
    }


    /**
     * collect device info and format the crash report
     * 
     * @param context
     * @param exception
     * @return crash report
     */
    private String buildReport(Context context, Throwable exception) {
        collectDeviceInfo(context);
        return formatReport(exception);
    }

    /**
     * get device info
     * 
     * @param context
     */
    public void collectDeviceInfo(Context context) {
        // get versionName versionCode
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES);
            if (packageInfo != null) {
                // A missing versionName is stored as the text "null".
                String versionName = packageInfo.versionName == null ? "null" : packageInfo.versionName;
                String versionCode = String.valueOf(packageInfo.versionCode);
                devicesInfo.put("versionName", versionName);
                devicesInfo.put("versionCode", versionCode);
            }
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(tag, "an error occured when collect package info");
        }

        // get all other fields in android.os.Build
        Field[] fields = Build.class.getDeclaredFields();
        // Every declared Build field is read as a static value. A field that throws, for example
        // on a null value, is logged and skipped. Entries accumulate across calls, and a later
        // value replaces an earlier one under the same key.
        for (Field field : fields) {
            try {
                field.setAccessible(true);
                devicesInfo.put(field.getName(), field.get(null).toString());
            } catch (Exception e) {
                Log.e(tag, "an error occured when collect crash info");
            }
        }
    }

    /**
     * format crash info，including device info & exception info
     * 
     * @param exception
     * @return crash report
     */
    private String formatReport(Throwable exception) {
        StringBuffer sb = new StringBuffer();
        // devicesInfo is a HashMap, so the key=value lines come out in no fixed order.
        for (Map.Entry<String, String> entry : devicesInfo.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            sb.append(key).append("=").append(value).append("\n");
        }

        Writer writer = new StringWriter();
        PrintWriter printWriter = new PrintWriter(writer);
        exception.printStackTrace(printWriter);
        Throwable cause = exception.getCause();
        // Each cause in the chain is printed in turn after the top-level trace, until getCause
        // returns null.
        while (cause != null) {
            cause.printStackTrace(printWriter);
            cause = cause.getCause();
        }
        printWriter.close();
        return sb.append(writer.toString()).toString();
    }
}
