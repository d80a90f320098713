package app.net.response;

import com.zalmevio.datamodel.ResultModel;

import java.util.Map;

/**
 * Adds a parsed result model and a success flag to the raw response.
 */
public interface ParsedResponse extends NetworkResponse {
    public ResultModel getResult();

    public boolean isSuccess();

    public Map<String, Object> getDataMap();

    /**
     * True for a stored result delivered before the network answer.
     */
    public boolean isCache();
}
