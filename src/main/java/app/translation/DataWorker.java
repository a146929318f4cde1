/*
 * Turns project data into JSONObjects. readStream drains an InputStream into a UTF-8 string, and
 * readStreamAsJson parses that string. fetchProjectData asks the shared instance's projectApi for
 * the data, passes the raw text to writeCacheFile, then parses it. Each step logs timing or errors
 * under WovnConfig.logLevel and turns IOException and JSON failures into "" or an empty
 * JSONObject.
 */
package app.translation;

import com.newrelic.agent.android.instrumentation.LogInstrumentation;

import app.dispatch.ProjectApi;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One shared instance. projectApi starts as null and must be set before fetchProjectData
 * is called, or that call ends in its catch and returns an empty object.
 */
public final class DataWorker
extends Object {

   public static final DataWorker INSTANCE;
   public ProjectApi projectApi;


   static {
      DataWorker instance = new DataWorker();
      instance.projectApi = null;
      INSTANCE = instance;
   }

   /**
    * Reads the stream to its end and closes it. Errors and an empty stream give "".
    */
   public static String readStream(InputStream stream) {
      StringBuilder sb;
      // try-with-resources closes the stream on the early empty return and on the IOException path
      // as well as on success.
      try (stream) {
         long startTime = System.currentTimeMillis();
         ByteArrayOutputStream buffer = new ByteArrayOutputStream();
         byte[] tempBuffer = new byte[8192];
         // read returns -1 only at end of stream, and each pass copies just the bytes filled in,
         // so a final short read of 100 bytes appends 100 bytes, not 8192.
         for(int bytesRead; (bytesRead = stream.read(tempBuffer)) != -1; ) {
            buffer.write(tempBuffer, 0, bytesRead);
         }
         if(buffer.size() == 0) {
            return "";
         } else {
            // Decodes as UTF-8 whatever the platform default is; content.length() in the log
            // counts UTF-16 chars, so a 3-byte UTF-8 character counts as one.
            String content = new String(buffer.toByteArray(), StandardCharsets.UTF_8);
            stream.close();
            long endTime = System.currentTimeMillis();
            sb = new StringBuilder();
            sb.append("DataWorker: readInputStream: read ");
            sb.append(content.length());
            sb.append(" characters in ");
            sb.append(endTime - startTime);
            sb.append("ms");
            // Debug timing is logged only at logLevel 1 or lower; the WovnConfig default of -1
            // passes.
            if(WovnConfig.logLevel <= 1) {
               LogInstrumentation.d("WOVN", sb.toString());
            }

            return content;
         }
      } catch (IOException e) {
         sb = new StringBuilder();
         sb.append("DataWorker: readInputStream: Error: ");
         sb.append(e.getClass());
         sb.append(": ");
         sb.append(e.getMessage());
         // Warnings log at logLevel 3 or lower.
         if(WovnConfig.logLevel <= 3) {
            LogInstrumentation.w("WOVN", sb.toString());
         }

         return "";
      }
   }

   public static JSONObject readStreamAsJson(InputStream stream) {
      StringBuilder sb;
      try {
         long loadStartTime = System.currentTimeMillis();
         // readStream turns a read failure into "", and new JSONObject("") then throws
         // JSONException, so a failed read also ends in the catch below.
         String rawContent = readStream(stream);
         long readCompleteTime = System.currentTimeMillis();
         JSONObject result = new JSONObject(rawContent);
         long parseCompleteTime = System.currentTimeMillis();
         sb = new StringBuilder();
         sb.append("DataWorker: readInputStreamAsJSON: loadTime:\n\t\tData size: ");
         sb.append(rawContent.length());
         sb.append("\n\t\tread time: ");
         sb.append(readCompleteTime - loadStartTime);
         sb.append("ms\n\t\tparse time: ");
         sb.append(parseCompleteTime - readCompleteTime);
         sb.append("ms");
         if(WovnConfig.logLevel <= 1) {
            LogInstrumentation.d("WOVN", sb.toString());
         }

         return result;
      } catch (JSONException jsonError) {
         sb = new StringBuilder();
         sb.append("DataWorker: readInputStreamAsJSON: Error: ");
         sb.append(jsonError.getClass());
         sb.append(": ");
         sb.append(jsonError.getMessage());
         if(WovnConfig.logLevel <= 3) {
            LogInstrumentation.w("WOVN", sb.toString());
         }

         // An empty stream, a read failure and malformed JSON all give a fresh empty object, so
         // callers cannot tell them apart by the result.
         return new JSONObject();
      }
   }

   /**
    * The raw response is cached before it is parsed, so text that is not valid JSON is still
    * written to the cache file. Any exception, including a null projectApi, returns an
    * empty JSONObject.
    */
   public final JSONObject fetchProjectData() {
      StringBuilder sb;
      try {
         String resultString = this.projectApi.requestProjectData();
         // writeCacheFile handles its own IOException, so a failed cache write does not stop the
         // parse; a null response string throws NullPointerException there, which this method's
         // catch turns into an empty object.
         writeCacheFile(resultString);
         return new JSONObject(resultString);
      } catch (Exception err) {
         sb = new StringBuilder();
         sb.append("DataWorker: getAllProjectDataFromAPI: Error: ");
         sb.append(err.getClass());
         sb.append(": ");
         sb.append(err.getMessage());
         if(WovnConfig.logLevel <= 3) {
            LogInstrumentation.w("WOVN", sb.toString());
         }

         return new JSONObject();
      }
   }

   public static void writeCacheFile(String response) {
      // Always the same file in the app cache directory, so each call overwrites the last cache;
      // WovnConfig.appContext must be set before this runs.
      File location = new File(WovnConfig.appContext.getCacheDir(), "wovn.cache");

      StringBuilder sb;
      try (FileOutputStream out = new FileOutputStream(location)) {
         // getBytes() uses the platform default charset, which on Android is UTF-8.
         byte[] bytes = response.getBytes();
         out.write(bytes);
      } catch (IOException fileError) {
         sb = new StringBuilder();
         sb.append("DataWorker: writeFile: Error: ");
         sb.append(fileError.getClass());
         sb.append(": ");
         sb.append(fileError.getMessage());
         if(WovnConfig.logLevel <= 3) {
            LogInstrumentation.w("WOVN", sb.toString());
         }
      }

   }
}
