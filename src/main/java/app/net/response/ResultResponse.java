/*
 * Wraps a raw network response and parses its bytes once, at construction, into a ResultModel
 * envelope. The text comes from the data bytes, else from the error bytes, decoded as UTF-8.
 * getDataMap parses the same text again as a generic map on each call, while status, headers and
 * bytes pass through from the wrapped response.
 */
package app.net.response;

import com.google.gson.reflect.TypeToken;
import com.zalmevio.datamodel.JsonUtils;
import com.zalmevio.datamodel.ResultModel;

import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * A raw response with its body, or its error body, read as the {code, status, message, data}
 * envelope. An unreadable body gives an empty ResultModel, never null.
 */
public class ResultResponse implements ParsedResponse {

    private final NetworkResponse response;

    private final ResultModel result;

    public ResultResponse(NetworkResponse response) {
        this.response = response;
        ResultModel parsed = JsonUtils.parseJson(text(), ResultModel.class);
        this.result = parsed != null ? parsed : new ResultModel();
    }

    private String text() {
        // Data bytes win; error bytes are read only when there are no data bytes, so the body of a
        // failed answer is parsed too.
        byte[] bytes = response.getData() != null ? response.getData() : response.getError();
        return bytes == null ? null : new String(bytes, StandardCharsets.UTF_8);
    }

    @Override
    public ResultModel getResult() {
        return result;
    }

    @Override
    public boolean isSuccess() {
        // Uses the HTTP status only, so the local failure codes 1024 and 1025 count as failure
        // whatever the envelope says.
        return getStatusCode() >= 200 && getStatusCode() <= 299;
    }

    @Override
    public Map<String, Object> getDataMap() {
        // Parsed anew on every call rather than kept from the constructor.
        return JsonUtils.parseJson(text(), new TypeToken<Map<String, Object>>() {}.getType());
    }

    /**
     * Every response comes from the network: ApiService keeps no cache.
     */
    @Override
    public boolean isCache() {
        return false;
    }

    @Override
    public Map<String, String> getHeaders() {
        return response.getHeaders();
    }

    @Override
    public int getStatusCode() {
        return response.getStatusCode();
    }

    @Override
    public byte[] getData() {
        return response.getData();
    }

    @Override
    public byte[] getError() {
        return response.getError();
    }
}
