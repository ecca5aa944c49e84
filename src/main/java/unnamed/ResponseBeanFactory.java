/*
 * Maps method names to bean classes. registerResponseBean must run before createResponseBean, and
 * it replaces any earlier class for the same name. createResponseBean builds the bean through its
 * no-argument constructor.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public class ResponseBeanFactory {
    public static final Map<String, Class> registry = new HashMap<>();

     public static ResponseBean createResponseBean(String method) throws InstantiationException, IllegalAccessException {
        Class clazz = registry.get(method);
        // An unregistered method fails with InstantiationException rather than returning null.
        if(clazz == null) throw new InstantiationException("ResponseBean class not found, method:" + method);
        return (ResponseBean) clazz.newInstance();
    }

    public static void registerResponseBean(String method, Class clazz) {
        registry.put(method, clazz);
    }
}
