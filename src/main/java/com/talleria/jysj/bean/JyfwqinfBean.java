/*
 * Holds a reply of code and tit strings and one Subdata record; Subdata holds strings, a raw list
 * and an Appapidir record of three more strings. Subdata and Appapidir are non-static inner
 * classes. Java code can only build an Appapidir through a Subdata, and a Subdata through a
 * JyfwqinfBean. Each also keeps a hidden reference to its outer object, and Java serialization
 * writes that object along with it.
 */
package com.talleria.jysj.bean;

import java.io.Serializable;
import java.util.List;

public class JyfwqinfBean implements Serializable {

   public String code;
   public String tit;
   public Subdata data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getTit() {
        return tit;
    }

    public void setTit(String tit) {
        this.tit = tit;
    }

    public Subdata getData() {
        return data;
    }

    public void setData(Subdata data) {
        this.data = data;
    }

    public class Subdata implements Serializable{
        public String jf_id;
        public String jf_logo;
        public String jf_tit;
        public String jf_ip;
        /**
         * A raw List, so the element type is unchecked. Each get() returns Object, the caller must
         * cast it, and a wrong guess fails with ClassCastException at run time.
         */
        public List jf_turn;
        public String jf_domain;
        /**
         * The setters below take parameters spelled i_UPD_URL, a_UPD_URL and a_FXUPD_URL and write
         * them to these upper-case fields through this. Renaming either side must keep each
         * assignment pair matched.
         */
        public String I_UPD_URL;
        public String A_UPD_URL;
        public String A_FXUPD_URL;
        /**
         * APP_API_DIR is the only nested object and stays null unless set, so check
         * getAPP_API_DIR() for null before calling its getters.
         */
        public Appapidir APP_API_DIR;
        public String cs_zc_gxzm;

        public String getJf_id() {
            return jf_id;
        }

        public void setJf_id(String jf_id) {
            this.jf_id = jf_id;
        }

        public String getJf_logo() {
            return jf_logo;
        }

        public void setJf_logo(String jf_logo) {
            this.jf_logo = jf_logo;
        }

        public String getJf_tit() {
            return jf_tit;
        }

        public void setJf_tit(String jf_tit) {
            this.jf_tit = jf_tit;
        }

        public String getJf_ip() {
            return jf_ip;
        }

        public void setJf_ip(String jf_ip) {
            this.jf_ip = jf_ip;
        }

        public List getJf_turn() {
            return jf_turn;
        }

        public void setJf_turn(List jf_turn) {
            this.jf_turn = jf_turn;
        }

        public Appapidir getAPP_API_DIR() {
            return APP_API_DIR;
        }

        public void setAPP_API_DIR(Appapidir APP_API_DIR) {
            this.APP_API_DIR = APP_API_DIR;
        }

        public String getJf_domain() {
            return jf_domain;
        }

        public void setJf_domain(String jf_domain) {
            this.jf_domain = jf_domain;
        }

        public String getI_UPD_URL() {
            return I_UPD_URL;
        }

        public void setI_UPD_URL(String i_UPD_URL) {
            this.I_UPD_URL = i_UPD_URL;
        }

        public String getA_UPD_URL() {
            return A_UPD_URL;
        }

        public void setA_UPD_URL(String a_UPD_URL) {
            this.A_UPD_URL = a_UPD_URL;
        }

        public String getA_FXUPD_URL() {
            return A_FXUPD_URL;
        }

        public void setA_FXUPD_URL(String a_FXUPD_URL) {
            this.A_FXUPD_URL = a_FXUPD_URL;
        }

        public class Appapidir implements Serializable {
            public String APPAPIURL;
            public String APPWSSURL;
            public String APPFXURL;

            public String getAPPAPIURL() {
                return APPAPIURL;
            }

            public void setAPPAPIURL(String APPAPIURL) {
                this.APPAPIURL = APPAPIURL;
            }

            public String getAPPWSSURL() {
                return APPWSSURL;
            }

            public void setAPPWSSURL(String APPWSSURL) {
                this.APPWSSURL = APPWSSURL;
            }

            public String getAPPFXURL() {
                return APPFXURL;
            }

            public void setAPPFXURL(String APPFXURL) {
                this.APPFXURL = APPFXURL;
            }
        }
    }
}
