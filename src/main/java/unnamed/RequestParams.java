/*
 * Builds request parameters. The builder starts from the map that Helper.buildParams returns for
 * the Settings2 context. addParam overwrites duplicate keys. build hands the builder's own map to
 * RequestParams, so later builder changes show through the built object.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public class RequestParams {

  public Map<String, String> params = null;

  public Map<String, String> getParams() {
    return params;
  }

  public static class Builder{
    public Map<String, String> params = new HashMap<>();
    public Helper helper = null;

    public Builder(){ // constructor
      helper = new Helper(Settings2.getContext());
      params = helper.buildParams(this);
    }

    public static Map getParams(Builder builder){
      return builder.params;
    }

    public Builder addParam(String key, String value){
      params.put(key, value);
      return this;
    }

    public RequestParams build(){
      return new RequestParams(this);
    }


  }

  public RequestParams(Builder builder){
    params = Builder.getParams(builder);
  }

}
