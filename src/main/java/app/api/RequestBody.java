/*
 * Models an HTTP request body that knows its content type and writes itself to a stream. There are
 * two forms: form fields written as URL-encoded UTF-8 pairs, and any object written as UTF-8 JSON
 * text produced by JsonUtils.
 */
package app.api;

import com.zalmevio.datamodel.JsonUtils;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public abstract class RequestBody {

    /**
     * 返回body的contentType
     */
    public abstract String getContentType();

    /**
     * 将请求的body内容写入到outputStream
     */
    public abstract void writeTo(OutputStream outputStream) throws IOException;

    /**
     * FormBody请求
     *
     */
    public static final class FormBody extends RequestBody {

        /**
         * Empty by default, so a null constructor argument yields an empty body. A non-null map is
         * kept by reference, not copied.
         */
        private Map<String, String> params = new HashMap<>();

        public FormBody(Map<String, String> params) {
            if (params != null) {
                this.params = params;
            }
        }

        @Override
        public String getContentType() {
            return "application/x-www-form-urlencoded; charset=UTF-8";
        }

        @Override
        public void writeTo(OutputStream outputStream) throws IOException {
            outputStream.write(encode().getBytes("UTF-8"));
        }

        /**
         * URLEncoder encodes spaces as '+', and every pair ends with '&'. For example, {a: "x y",
         * b: "1"} gives "a=x+y&b=1&" in map order, and an empty map gives "".
         */
        public String encode() throws IOException {
            StringBuilder sb = new StringBuilder();
            for (Map.Entry<String, String> entry : params.entrySet()) {
                sb.append(URLEncoder.encode(entry.getKey(), "UTF-8"));
                sb.append('=');
                sb.append(URLEncoder.encode(entry.getValue(), "UTF-8"));
                sb.append('&');
            }
            return sb.toString();
        }

        public Map<String, String> getParams() {
            return params;
        }
    }

    /**
     * JsonBody请求
     *
     */
    public static final class JsonBody extends RequestBody {

        private Object body;

        public JsonBody(Object body) {
            this.body = body;
        }

        @Override
        public String getContentType() {
            return "application/json; charset=UTF-8";
        }

        @Override
        public void writeTo(OutputStream outputStream) throws IOException {
            // A null body writes nothing to the stream.
            if (body != null) {
                outputStream.write(getJson().getBytes("UTF-8"));
            }
        }

        /**
         * Also used by QueryRequest to put the JSON text into the URL.
         */
        public String getJson() {
            return JsonUtils.toJson(body);
        }
    }
}
