/*
 * Holds a nested result record. TextBean carries top-level fields plus an OriginResultBean, which
 * in turn wraps a ResultBean holding a word list. Every field is public and also has a plain
 * getter and setter, so callers can reach the data either way. A name-based mapper such as Gson
 * binds fields by their exact names, so renaming one changes which key it reads. Nothing here
 * validates or copies values.
 */
package com.talleria.jysj.bean;

import java.util.List;

public class TextBean {

    public String best_result;
    /**
     * An int that is never set stays 0, so a value of 0 cannot be told apart from a missing value.
     */
    public int error;
    public OriginResultBean origin_result;
    public String result_type;
    /**
     * The setter stores the list reference as given, so later changes a caller makes to that list
     * show through the getter; a null list stays null.
     */
    public List<String> results_recognition;

    public String getBest_result() {
        return best_result;
    }

    public void setBest_result(String best_result) {
        this.best_result = best_result;
    }

    public int getError() {
        return error;
    }

    public void setError(int error) {
        this.error = error;
    }

    public OriginResultBean getOrigin_result() {
        return origin_result;
    }

    public void setOrigin_result(OriginResultBean origin_result) {
        this.origin_result = origin_result;
    }

    public String getResult_type() {
        return result_type;
    }

    public void setResult_type(String result_type) {
        this.result_type = result_type;
    }

    public List<String> getResults_recognition() {
        return results_recognition;
    }

    public void setResults_recognition(List<String> results_recognition) {
        this.results_recognition = results_recognition;
    }

    /**
     * Declared static, so it can be created without an enclosing TextBean instance.
     */
    public static class OriginResultBean {

        /**
         * A long rather than an int, so values above 2147483647 fit.
         */
        public long corpus_no;
        public int err_no;
        public ResultBean result;
        public String sn;
        public int raf;

        public long getCorpus_no() {
            return corpus_no;
        }

        public void setCorpus_no(long corpus_no) {
            this.corpus_no = corpus_no;
        }

        public int getErr_no() {
            return err_no;
        }

        public void setErr_no(int err_no) {
            this.err_no = err_no;
        }

        public ResultBean getResult() {
            return result;
        }

        public void setResult(ResultBean result) {
            this.result = result;
        }

        public String getSn() {
            return sn;
        }

        public void setSn(String sn) {
            this.sn = sn;
        }

        public int getRaf() {
            return raf;
        }

        public void setRaf(int raf) {
            this.raf = raf;
        }

        public static class ResultBean {
            public List<String> word;

            public List<String> getWord() {
                return word;
            }

            public void setWord(List<String> word) {
                this.word = word;
            }
        }
    }
}
