/*
 * Static helpers: a null-or-empty test for lists, and two builders of nested lookup tables that
 * map a language code and a voice key to a raw audio resource id. Each builder call creates new
 * maps, so a caller may change the result without affecting later calls.
 */
package com.misaria.sdk.internal.commons;

import com.misaria.sdk.R;

import java.util.HashMap;
import java.util.List;

public final class CommonUtils {

    /**
     * Takes a raw List, so it accepts a list of any element type. A null list and a list of size 0
     * both return true.
     */
    public static boolean checkNullorEmpty(List list){
        return list == null || list.size() == 0;
    }

    // Language code -> voice ("m"/"f") -> raw audio resource; null where no recording exists.
    public static HashMap<String, HashMap<String, Integer>> getNoScreenInteractionsAudioMap(){
        // Builds one outer map and 11 inner maps with anonymous HashMap subclasses on each call. A
        // lookup needs two null checks: the outer get returns null for a language code that isn't
        // a key, and the inner get returns null for a stored null voice. For example,
        // get("en").get("m") gives a resource id, while get("bn").get("m") gives null, and
        // unboxing that null to int throws NullPointerException. Only en, hi, kn and te have a
        // male recording; every listed language has a female one.
        return new HashMap<String, HashMap<String,Integer>>(){{
            put("bn",new HashMap<String, Integer>(){{
                put("m",null);
                put("f",R.raw.misaria_error_nosi_f_bn);
            }});
            put("en",new HashMap<String, Integer>(){{
                put("m",R.raw.misaria_error_nosi_m_en);
                put("f",R.raw.misaria_error_nosi_f_en);
            }});
            put("gu",new HashMap<String, Integer>(){{
                put("m",null);
                put("f",R.raw.misaria_error_nosi_f_gu);
            }});
            put("hi",new HashMap<String, Integer>(){{
                put("m",R.raw.misaria_error_nosi_m_hi);
                put("f",R.raw.misaria_error_nosi_f_hi);
            }});
            put("kn",new HashMap<String, Integer>(){{
                put("m",R.raw.misaria_error_nosi_m_kn);
                put("f",R.raw.misaria_error_nosi_f_kn);
            }});
            put("ml",new HashMap<String, Integer>(){{
                put("m",null);
                put("f",R.raw.misaria_error_nosi_f_ml);
            }});
            put("mr",new HashMap<String, Integer>(){{
                put("m",null);
                put("f",R.raw.misaria_error_nosi_f_mr);
            }});
            put("or",new HashMap<String, Integer>(){{
                put("m",null);
                put("f",R.raw.misaria_error_nosi_f_or);
            }});
            put("pa",new HashMap<String, Integer>(){{
                put("m",null);
                put("f",R.raw.misaria_error_nosi_f_pa);
            }});
            put("ta",new HashMap<String, Integer>(){{
                put("m",null);
                put("f",R.raw.misaria_error_nosi_f_ta);
            }});
            put("te",new HashMap<String, Integer>(){{
                put("m",R.raw.misaria_error_nosi_m_te);
                put("f",R.raw.misaria_error_nosi_f_te);
            }});
        }};
    }

    // Same layout as getNoScreenInteractionsAudioMap().
    public static HashMap<String, HashMap<String, Integer>> getSelectLangAgainAudioMap(){
        // Uses the same 11 language keys as the no-interactions map, with male recordings for the
        // same four languages (en, hi, kn, te). Because the key sets match, one language code
        // works with either map.
        return new HashMap<String, HashMap<String,Integer>>(){{
            put("bn",new HashMap<String, Integer>(){{
                put("m",null);
                put("f",R.raw.misaria_error_selectlanguageagain_f_bn);
            }});
            put("en",new HashMap<String, Integer>(){{
                put("m",R.raw.misaria_error_selectlanguageagain_m_en);
                put("f",R.raw.misaria_error_selectlanguageagain_f_en);
            }});
            put("gu",new HashMap<String, Integer>(){{
                put("m",null);
                put("f",R.raw.misaria_error_selectlanguageagain_f_gu);
            }});
            put("hi",new HashMap<String, Integer>(){{
                put("m",R.raw.misaria_error_selectlanguageagain_m_hi);
                put("f",R.raw.misaria_error_selectlanguageagain_f_hi);
            }});
            put("kn",new HashMap<String, Integer>(){{
                put("m",R.raw.misaria_error_selectlanguageagain_m_kn);
                put("f",R.raw.misaria_error_selectlanguageagain_f_kn);
            }});
            put("ml",new HashMap<String, Integer>(){{
                put("m",null);
                put("f",R.raw.misaria_error_selectlanguageagain_f_ml);
            }});
            put("mr",new HashMap<String, Integer>(){{
                put("m",null);
                put("f",R.raw.misaria_error_selectlanguageagain_f_mr);
            }});
            put("or",new HashMap<String, Integer>(){{
                put("m",null);
                put("f",R.raw.misaria_error_selectlanguageagain_f_or);
            }});
            put("pa",new HashMap<String, Integer>(){{
                put("m",null);
                put("f",R.raw.misaria_error_selectlanguageagain_f_pa);
            }});
            put("ta",new HashMap<String, Integer>(){{
                put("m",null);
                put("f",R.raw.misaria_error_selectlanguageagain_f_ta);
            }});
            put("te",new HashMap<String, Integer>(){{
                put("m",R.raw.misaria_error_selectlanguageagain_m_te);
                put("f",R.raw.misaria_error_selectlanguageagain_f_te);
            }});
        }};

    }
}
