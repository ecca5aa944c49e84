/*
 * Holds a reply with a double confidence, three double thresholds, two image id strings, a
 * time_used int and two lists of faces; each face is a token string and an int rectangle. Gson's
 * @SerializedName binds the threshold keys, which are not legal Java identifiers, to renamed
 * fields, and every other field relies on its name matching the key. The two face lists use
 * separate classes with identical fields. A face from one list therefore cannot be assigned to the
 * other list's type without copying its fields.
 */
package com.talleria.jysj.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FacecomparisonBean {

    /**
     * request_id :
     * confidence : 96.805
     * thresholds : {"1e-5":69,"1e-4":62.327,"1e-3":54.492}
     * image_id1 :
     * faces2 : [{"face_token":"","face_rectangle":{"top":177,"left":244,"width":162,"height":162}}]
     * faces1 : [{"face_token":"","face_rectangle":{"top":181,"left":241,"width":168,"height":168}}]
     * image_id2 : /Xnx4qv3C6NDZy8B4u3nXQ==
     * time_used : 221
     */

    public String request_id;
    /**
     * confidence is a double and the thresholds are separate fields, so the caller does any
     * comparison. With the sample values, 96.805 is above all three thresholds (69, 62.327 and
     * 54.492).
     */
    public double confidence;
    public ThresholdsBean thresholds;
    public String image_id1;
    public String image_id2;
    public int time_used;
    /**
     * A list field that is never assigned stays null, and a list with no faces is empty. Check for
     * both before calling get(0).
     */
    public List<Faces2Bean> faces2;
    public List<Faces1Bean> faces1;

    public String getRequest_id() {
        return request_id;
    }

    public double getConfidence() {
        return confidence;
    }

    public ThresholdsBean getThresholds() {
        return thresholds;
    }

    public String getImage_id1() {
        return image_id1;
    }

    public String getImage_id2() {
        return image_id2;
    }

    public int getTime_used() {
        return time_used;
    }

    public List<Faces2Bean> getFaces2() {
        return faces2;
    }

    public List<Faces1Bean> getFaces1() {
        return faces1;
    }

    public void setRequest_id(String request_id) {
        this.request_id = request_id;
    }

    public void setConfidence(double confidence) {
        this.confidence = confidence;
    }

    public void setThresholds(ThresholdsBean thresholds) {
        this.thresholds = thresholds;
    }

    public void setImage_id1(String image_id1) {
        this.image_id1 = image_id1;
    }

    public void setImage_id2(String image_id2) {
        this.image_id2 = image_id2;
    }

    public void setTime_used(int time_used) {
        this.time_used = time_used;
    }

    public void setFaces2(List<Faces2Bean> faces2) {
        this.faces2 = faces2;
    }

    public void setFaces1(List<Faces1Bean> faces1) {
        this.faces1 = faces1;
    }

    /**
     * Each threshold is its own double field rather than a map entry, so a key other than the
     * three annotated ones has no field to land in.
     */
    public static class ThresholdsBean {
        /**
         * 1e-5 : 69
         * 1e-4 : 62.327
         * 1e-3 : 54.492
         */

        @SerializedName("1e-5")
        public double _$1e5;
        @SerializedName("1e-4")
        public double _$1e4;
        @SerializedName("1e-3")
        public double _$1e3;

        public double get_$1e5() {
            return _$1e5;
        }

        public double get_$1e4() {
            return _$1e4;
        }

        public double get_$1e3() {
            return _$1e3;
        }

        public void set_$1e5(double _$1e5) {
            this._$1e5 = _$1e5;
        }

        public void set_$1e4(double _$1e4) {
            this._$1e4 = _$1e4;
        }

        public void set_$1e3(double _$1e3) {
            this._$1e3 = _$1e3;
        }
    }

    /**
     * Faces2Bean and Faces1Bean have the same fields but distinct nested rectangle classes
     * (FaceRectangleBeanX here, FaceRectangleBean in Faces1Bean). Code that handles both lists
     * needs two paths or a copy into a shared type.
     */
    public static class Faces2Bean {
        /**
         * face_token :
         * face_rectangle : {"top":177,"left":244,"width":162,"height":162}
         */

        public String face_token;
        public FaceRectangleBeanX face_rectangle;

        public String getFace_token() {
            return face_token;
        }

        public FaceRectangleBeanX getFace_rectangle() {
            return face_rectangle;
        }

        public void setFace_token(String face_token) {
            this.face_token = face_token;
        }

        public void setFace_rectangle(FaceRectangleBeanX face_rectangle) {
            this.face_rectangle = face_rectangle;
        }

        /**
         * Four ints in one object. With the sample values, left 244 plus width 162 gives 406 and
         * top 177 plus height 162 gives 339 as the far edges.
         */
        public static class FaceRectangleBeanX {
            /**
             * top : 177
             * left : 244
             * width : 162
             * height : 162
             */

            public int top;
            public int left;
            public int width;
            public int height;

            public int getTop() {
                return top;
            }

            public int getLeft() {
                return left;
            }

            public int getWidth() {
                return width;
            }

            public int getHeight() {
                return height;
            }

            public void setTop(int top) {
                this.top = top;
            }

            public void setLeft(int left) {
                this.left = left;
            }

            public void setWidth(int width) {
                this.width = width;
            }

            public void setHeight(int height) {
                this.height = height;
            }
        }
    }

    public static class Faces1Bean {
        /**
         * face_token :
         * face_rectangle : {"top":181,"left":241,"width":168,"height":168}
         */

        public String face_token;
        public FaceRectangleBean face_rectangle;

        public String getFace_token() {
            return face_token;
        }

        public FaceRectangleBean getFace_rectangle() {
            return face_rectangle;
        }

        public void setFace_token(String face_token) {
            this.face_token = face_token;
        }

        public void setFace_rectangle(FaceRectangleBean face_rectangle) {
            this.face_rectangle = face_rectangle;
        }

        /**
         * Same four int fields as FaceRectangleBeanX, but a separate class. The sample values give
         * far edges at 241 + 168 = 409 and 181 + 168 = 349.
         */
        public static class FaceRectangleBean {
            /**
             * top : 181
             * left : 241
             * width : 168
             * height : 168
             */

            public int top;
            public int left;
            public int width;
            public int height;

            public int getTop() {
                return top;
            }

            public int getLeft() {
                return left;
            }

            public int getWidth() {
                return width;
            }

            public int getHeight() {
                return height;
            }

            public void setTop(int top) {
                this.top = top;
            }

            public void setLeft(int left) {
                this.left = left;
            }

            public void setWidth(int width) {
                this.width = width;
            }

            public void setHeight(int height) {
                this.height = height;
            }
        }
    }
}
