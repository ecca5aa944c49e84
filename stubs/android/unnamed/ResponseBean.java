// Stand-in for the base reply bean of Huawei's update SDK (not served); beans are made through its
// no-argument constructor.
package unnamed;

public class ResponseBean {
}
