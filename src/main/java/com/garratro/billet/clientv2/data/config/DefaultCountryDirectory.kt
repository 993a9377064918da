/*
 * Keeps an in-memory list of countries, each with a dial code, a drawable resource and names, and
 * answers lookups against it through the PhoneCountryLookup interface. The list is built at
 * construction. One more entry may be appended depending on AppConfig, and then every entry is
 * numbered by its position. After init, no method shown here adds or removes entries, so every
 * lookup walks the same order. Lookups by ISO code, by dial code and by number prefix all return
 * the first match in list order, so the position of entries that share a code matters. Most number
 * methods reduce the input with digitsOnly(), put "+" in front and hand it to one PhoneNumberUtil
 * built from the application Context. maskNumberOrEmail, formatNumber and isValidNumber turn
 * library failures into the input itself, null or false instead of throwing.
 */
package com.garratro.billet.clientv2.data.config

import android.content.Context
import app.api.FileCache
import app.auth.AppConfig
import app.auth.PhoneCountryLookup
import app.format.digitsOnly
import com.garratro.billet.clientv2.domain.utils.Country
import io.michaelrocks.libphonenumber.android.NumberParseException
import io.michaelrocks.libphonenumber.android.PhoneNumberUtil
import java.util.Locale
import javax.inject.Inject
import com.saptco.android.afc.R

/**
 * Built through javax.inject constructor injection. None of the three parameters is declared as a
 * property, so they are usable only while the object is being built. The Context creates the
 * phone-number utility, AppConfig is read once to decide whether the optional entry is added, and
 * the FileCache is used once at the end of init.
 */
class DefaultCountryDirectory @Inject constructor(
    appContext: Context,
    logger: FileCache,
    config: AppConfig
) : PhoneCountryLookup {
    /**
     * One PhoneNumberUtil serves this directory for its whole lifetime and is shared by
     * maskNumberOrEmail, normalizeNumber, formatNumber and isValidNumber. createInstance takes a
     * Context so that the Android port of libphonenumber can load its metadata.
     */
    private val phoneUtil = PhoneNumberUtil.createInstance(appContext)

    /**
     * Each entry passes an ISO code, a dial code string, a drawable resource, an English name and
     * a map keyed by "ru". Some dial codes carry a hyphenated area part, such as "+1-268" or
     * "+44-1481". The last entry leaves out the map, so Country must supply a default for that
     * parameter. ISO codes are not unique: DO appears three times and PR twice, each with a
     * different dial code. The list is not strictly alphabetical, since CX comes before CV.
     * Position decides which entry wins in every lookup, so a new entry with a shared code should
     * be placed with that in mind.
     */
    private val countries = mutableListOf(
        Country("AD", "+376", R.drawable.f_ad, "Andorra", mapOf("ru" to "Андорра")),
        Country("AE", "+971", R.drawable.f_ae, "United Arab Emirates", emptyMap()),
        Country("AF", "+93", R.drawable.f_af, "Afghanistan", emptyMap()),
        Country(
            "AG",
            "+1-268",
            R.drawable.f_ag,
            "Antigua and Barbuda",
            emptyMap()
        ),
        Country(
            "AI",
            "+1-264",
            R.drawable.f_ai,
            "Anguilla",
            emptyMap()
        ),
        Country(
            "AL",
            "+355",
            R.drawable.f_al,
            "Albania",
            emptyMap()
        ),
        Country(
            "AM",
            "+374",
            R.drawable.f_am,
            "Armenia",
            emptyMap()
        ),
        Country(
            "AN",
            "+599",
            R.drawable.f_an,
            "Netherlands Antilles",
            emptyMap()
        ),
        Country(
            "AO",
            "+244",
            R.drawable.f_ao,
            "Angola",
            emptyMap()
        ),
        Country(
            "AQ",
            "+672",
            R.drawable.f_aq,
            "Antarctica",
            emptyMap()
        ),
        Country(
            "AR",
            "+54",
            R.drawable.f_ar,
            "Argentina",
            emptyMap()
        ),
        Country(
            "AS",
            "+1-684",
            R.drawable.f_as,
            "American Samoa",
            emptyMap()
        ),
        Country(
            "AT",
            "+43",
            R.drawable.f_at,
            "Austria",
            emptyMap()
        ),
        Country(
            "AU",
            "+61",
            R.drawable.f_au,
            "Australia",
            emptyMap()
        ),
        Country(
            "AW",
            "+297",
            R.drawable.f_aw,
            "Aruba",
            emptyMap()
        ),
        Country(
            "AZ",
            "+994",
            R.drawable.f_az,
            "Azerbaijan",
            emptyMap()
        ),
        Country(
            "BA",
            "+387",
            R.drawable.f_ba,
            "Bosnia and Herzegovina",
            emptyMap()
        ),
        Country(
            "BB",
            "+1-246",
            R.drawable.f_bb,
            "Barbados",
            emptyMap()
        ),
        Country(
            "BD",
            "+880",
            R.drawable.f_bd,
            "Bangladesh",
            emptyMap()
        ),
        Country(
            "BE",
            "+32",
            R.drawable.f_be,
            "Belgium",
            emptyMap()
        ),
        Country(
            "BF",
            "+226",
            R.drawable.f_bf,
            "Burkina Faso",
            emptyMap()
        ),
        Country(
            "BG",
            "+359",
            R.drawable.f_bg,
            "Bulgaria",
            emptyMap()
        ),
        Country(
            "BH",
            "+973",
            R.drawable.f_bh,
            "Bahrain",
            emptyMap()
        ),
        Country(
            "BI",
            "+257",
            R.drawable.f_bi,
            "Burundi",
            emptyMap()
        ),
        Country(
            "BJ",
            "+229",
            R.drawable.f_bj,
            "Benin",
            emptyMap()
        ),
        Country(
            "BL",
            "+590",
            R.drawable.f_bl,
            "Saint Barthelemy",
            emptyMap()
        ),
        Country(
            "BM",
            "+1-441",
            R.drawable.f_bm,
            "Bermuda",
            emptyMap()
        ),
        Country(
            "BN",
            "+673",
            R.drawable.f_bn,
            "Brunei",
            emptyMap()
        ),
        Country(
            "BO",
            "+591",
            R.drawable.f_bo,
            "Bolivia",
            emptyMap()
        ),
        Country(
            "BR",
            "+55",
            R.drawable.f_br,
            "Brazil",
            emptyMap()
        ),
        Country(
            "BS",
            "+1-242",
            R.drawable.f_bs,
            "Bahamas",
            emptyMap()
        ),
        Country(
            "BT",
            "+975",
            R.drawable.f_bt,
            "Bhutan",
            emptyMap()
        ),
        Country(
            "BW",
            "+267",
            R.drawable.f_bw,
            "Botswana",
            emptyMap()
        ),
        Country(
            "BY",
            "+375",
            R.drawable.f_by,
            "Belarus",
            emptyMap()
        ),
        Country(
            "BZ",
            "+501",
            R.drawable.f_bz,
            "Belize",
            emptyMap()
        ),
        Country(
            "CA",
            "+1",
            R.drawable.f_ca,
            "Canada",
            emptyMap()
        ),
        Country(
            "CC",
            "+61",
            R.drawable.f_cc,
            "Cocos Islands",
            emptyMap()
        ),
        Country(
            "CD",
            "+243",
            R.drawable.f_cd,
            "Democratic Republic of the Congo",
            emptyMap()
        ),
        Country(
            "CF",
            "+236",
            R.drawable.f_cf,
            "Central African Republic",
            emptyMap()
        ),
        Country(
            "CG",
            "+242",
            R.drawable.f_cg,
            "Republic of the Congo",
            emptyMap()
        ),
        Country(
            "CH",
            "+41",
            R.drawable.f_ch,
            "Switzerland",
            emptyMap()
        ),
        Country(
            "CI",
            "+225",
            R.drawable.f_ci,
            "Ivory Coast",
            emptyMap()
        ),
        Country(
            "CK",
            "+682",
            R.drawable.f_ck,
            "Cook Islands",
            emptyMap()
        ),
        Country(
            "CL",
            "+56",
            R.drawable.f_cl,
            "Chile",
            emptyMap()
        ),
        Country(
            "CM",
            "+237",
            R.drawable.f_cm,
            "Cameroon",
            emptyMap()
        ),
        Country(
            "CN",
            "+86",
            R.drawable.f_cn,
            "China",
            emptyMap()
        ),
        Country(
            "CO",
            "+57",
            R.drawable.f_co,
            "Colombia",
            emptyMap()
        ),
        Country(
            "CR",
            "+506",
            R.drawable.f_cr,
            "Costa Rica",
            emptyMap()
        ),
        Country(
            "CU",
            "+53",
            R.drawable.f_cu,
            "Cuba",
            emptyMap()
        ),
        Country(
            "CX",
            "+61",
            R.drawable.f_cx,
            "Christmas Island",
            emptyMap()
        ),
        Country(
            "CV",
            "+238",
            R.drawable.f_cv,
            "Cape Verde",
            emptyMap()
        ),
        Country(
            "CW",
            "+599",
            R.drawable.f_cw,
            "Curacao",
            emptyMap()
        ),
        Country(
            "CY",
            "+357",
            R.drawable.f_cy,
            "Cyprus",
            emptyMap()
        ),
        Country(
            "CZ",
            "+420",
            R.drawable.f_cz,
            "Czech Republic",
            emptyMap()
        ),
        Country(
            "DE",
            "+49",
            R.drawable.f_de,
            "Germany",
            emptyMap()
        ),
        Country(
            "DJ",
            "+253",
            R.drawable.f_dj,
            "Djibouti",
            emptyMap()
        ),
        Country(
            "DK",
            "+45",
            R.drawable.f_dk,
            "Denmark",
            emptyMap()
        ),
        Country(
            "DM",
            "+1-767",
            R.drawable.f_dm,
            "Dominica",
            emptyMap()
        ),
        Country(
            "DO",
            "+1-809",
            R.drawable.f_do,
            "Dominican Republic",
            emptyMap()
        ),
        Country(
            "DO",
            "+1-829",
            R.drawable.f_do,
            "Dominican Republic",
            emptyMap()
        ),
        Country(
            "DO",
            "+1-849",
            R.drawable.f_do,
            "Dominican Republic",
            emptyMap()
        ),
        Country(
            "DZ",
            "+213",
            R.drawable.f_dz,
            "Algeria",
            emptyMap()
        ),
        Country(
            "EC",
            "+593",
            R.drawable.f_ec,
            "Ecuador",
            emptyMap()
        ),
        Country(
            "EE",
            "+372",
            R.drawable.f_ee,
            "Estonia",
            emptyMap()
        ),
        Country(
            "EG",
            "+20",
            R.drawable.f_eg,
            "Egypt",
            emptyMap()
        ),
        Country(
            "EH",
            "+212",
            R.drawable.f_eh,
            "Western Sahara",
            emptyMap()
        ),
        Country(
            "ER",
            "+291",
            R.drawable.f_er,
            "Eritrea",
            emptyMap()
        ),
        Country(
            "ES",
            "+34",
            R.drawable.f_es,
            "Spain",
            emptyMap()
        ),
        Country(
            "ET",
            "+251",
            R.drawable.f_et,
            "Ethiopia",
            emptyMap()
        ),
        Country(
            "FI",
            "+358",
            R.drawable.f_fi,
            "Finland",
            emptyMap()
        ),
        Country(
            "FJ",
            "+679",
            R.drawable.f_fj,
            "Fiji",
            emptyMap()
        ),
        Country(
            "FK",
            "+500",
            R.drawable.f_fk,
            "Falkland Islands",
            emptyMap()
        ),
        Country(
            "FM",
            "+691",
            R.drawable.f_fm,
            "Micronesia",
            emptyMap()
        ),
        Country(
            "FO",
            "+298",
            R.drawable.f_fo,
            "Faroe Islands",
            emptyMap()
        ),
        Country(
            "FR",
            "+33",
            R.drawable.f_fr,
            "France",
            emptyMap()
        ),
        Country(
            "GA",
            "+241",
            R.drawable.f_ga,
            "Gabon",
            emptyMap()
        ),
        Country(
            "GB",
            "+44",
            R.drawable.f_gb,
            "United Kingdom",
            emptyMap()
        ),
        Country(
            "GD",
            "+1-473",
            R.drawable.f_gd,
            "Grenada",
            emptyMap()
        ),
        Country(
            "GE",
            "+995",
            R.drawable.f_ge,
            "Georgia",
            emptyMap()
        ),
        Country(
            "GG",
            "+44-1481",
            R.drawable.f_gg,
            "Guernsey",
            emptyMap()
        ),
        Country(
            "GH",
            "+233",
            R.drawable.f_gh,
            "Ghana",
            emptyMap()
        ),
        Country(
            "GI",
            "+350",
            R.drawable.f_gi,
            "Gibraltar",
            emptyMap()
        ),
        Country(
            "GL",
            "+299",
            R.drawable.f_gl,
            "Greenland",
            emptyMap()
        ),
        Country(
            "GM",
            "+220",
            R.drawable.f_gm,
            "Gambia",
            emptyMap()
        ),
        Country(
            "GN",
            "+224",
            R.drawable.f_gn,
            "Guinea",
            emptyMap()
        ),
        Country(
            "GQ",
            "+240",
            R.drawable.f_gq,
            "Equatorial Guinea",
            emptyMap()
        ),
        Country(
            "GR",
            "+30",
            R.drawable.f_gr,
            "Greece",
            emptyMap()
        ),
        Country(
            "GT",
            "+502",
            R.drawable.f_gt,
            "Guatemala",
            emptyMap()
        ),
        Country(
            "GU",
            "+1-671",
            R.drawable.f_gu,
            "Guam",
            emptyMap()
        ),
        Country(
            "GW",
            "+245",
            R.drawable.f_gw,
            "Guinea-Bissau",
            emptyMap()
        ),
        Country(
            "GY",
            "+592",
            R.drawable.f_gy,
            "Guyana",
            emptyMap()
        ),
        Country(
            "HK",
            "+852",
            R.drawable.f_hk,
            "Hong Kong",
            emptyMap()
        ),
        Country(
            "HN",
            "+504",
            R.drawable.f_hn,
            "Honduras",
            emptyMap()
        ),
        Country(
            "HR",
            "+385",
            R.drawable.f_hr,
            "Croatia",
            emptyMap()
        ),
        Country(
            "HT",
            "+509",
            R.drawable.f_ht,
            "Haiti",
            emptyMap()
        ),
        Country(
            "HU",
            "+36",
            R.drawable.f_hu,
            "Hungary",
            emptyMap()
        ),
        Country(
            "ID",
            "+62",
            R.drawable.f_id,
            "Indonesia",
            emptyMap()
        ),
        Country(
            "IE",
            "+353",
            R.drawable.f_ie,
            "Ireland",
            emptyMap()
        ),
        Country(
            "IL",
            "+972",
            R.drawable.f_il,
            "Israel",
            emptyMap()
        ),

        Country(
            "IN",
            "+91",
            R.drawable.f_in,
            "India",
            emptyMap()
        ),
        Country(
            "IO",
            "+246",
            R.drawable.f_io,
            "British Indian Ocean Territory",
            emptyMap()
        ),
        Country(
            "IQ",
            "+964",
            R.drawable.f_iq,
            "Iraq",
            emptyMap()
        ),
        Country(
            "IR",
            "+98",
            R.drawable.f_ir,
            "Iran",
            emptyMap()
        ),
        Country(
            "IS",
            "+354",
            R.drawable.f_is,
            "Iceland",
            emptyMap()
        ),
        Country(
            "IT",
            "+39",
            R.drawable.f_it,
            "Italy",
            emptyMap()
        ),
        Country(
            "JM",
            "+1-876",
            R.drawable.f_jm,
            "Jamaica",
            emptyMap()
        ),
        Country(
            "JO",
            "+962",
            R.drawable.f_jo,
            "Jordan",
            emptyMap()
        ),
        Country(
            "JP",
            "+81",
            R.drawable.f_jp,
            "Japan",
            emptyMap()
        ),
        Country(
            "KE",
            "+254",
            R.drawable.f_ke,
            "Kenya",
            emptyMap()
        ),
        Country(
            "KG",
            "+996",
            R.drawable.f_kg,
            "Kyrgyzstan",
            emptyMap()
        ),
        Country(
            "KH",
            "+855",
            R.drawable.f_kh,
            "Cambodia",
            emptyMap()
        ),
        Country(
            "KI",
            "+686",
            R.drawable.f_ki,
            "Kiribati",
            emptyMap()
        ),
        Country(
            "KM",
            "+269",
            R.drawable.f_km,
            "Comoros",
            emptyMap()
        ),
        Country(
            "KN",
            "+1-869",
            R.drawable.f_kn,
            "Saint Kitts and Nevis",
            emptyMap()
        ),
        Country(
            "KP",
            "+850",
            R.drawable.f_kp,
            "North Korea",
            emptyMap()
        ),
        Country(
            "KR",
            "+82",
            R.drawable.f_kr,
            "South Korea",
            emptyMap()
        ),
        Country(
            "KW",
            "+965",
            R.drawable.f_kw,
            "Kuwait",
            emptyMap()
        ),
        Country(
            "KY",
            "+1-345",
            R.drawable.f_ky,
            "Cayman Islands",
            emptyMap()
        ),
        Country(
            "KZ",
            "+7",
            R.drawable.f_kz,
            "Kazakhstan",
            emptyMap()
        ),
        Country(
            "LA",
            "+856",
            R.drawable.f_la,
            "Laos",
            emptyMap()
        ),
        Country(
            "LB",
            "+961",
            R.drawable.f_lb,
            "Lebanon",
            emptyMap()
        ),
        Country(
            "LC",
            "+1-758",
            R.drawable.f_lc,
            "Saint Lucia",
            emptyMap()
        ),
        Country(
            "LI",
            "+423",
            R.drawable.f_li,
            "Liechtenstein",
            emptyMap()
        ),
        Country(
            "LK",
            "+94",
            R.drawable.f_lk,
            "Sri Lanka",
            emptyMap()
        ),
        Country(
            "LR",
            "+231",
            R.drawable.f_lr,
            "Liberia",
            emptyMap()
        ),
        Country(
            "LS",
            "+266",
            R.drawable.f_ls,
            "Lesotho",
            emptyMap()
        ),
        Country(
            "LT",
            "+370",
            R.drawable.f_lt,
            "Lithuania",
            emptyMap()
        ),
        Country(
            "LU",
            "+352",
            R.drawable.f_lu,
            "Luxembourg",
            emptyMap()
        ),
        Country(
            "LV",
            "+371",
            R.drawable.f_lv,
            "Latvia",
            emptyMap()
        ),
        Country(
            "LY",
            "+218",
            R.drawable.f_ly,
            "Libya",
            emptyMap()
        ),
        Country(
            "MA",
            "+212",
            R.drawable.f_ma,
            "Morocco",
            emptyMap()
        ),
        Country(
            "MC",
            "+377",
            R.drawable.f_mc,
            "Monaco",
            emptyMap()
        ),
        Country(
            "MD",
            "+373",
            R.drawable.f_md,
            "Moldova",
            mapOf("ru" to "Молдова")
        ),
        Country(
            "ME",
            "+382",
            R.drawable.f_me,
            "Montenegro",
            emptyMap()
        ),
        Country(
            "MF",
            "+590",
            R.drawable.f_mf,
            "Saint Martin",
            emptyMap()
        ),
        Country(
            "MG",
            "+261",
            R.drawable.f_mg,
            "Madagascar",
            emptyMap()
        ),
        Country(
            "MH",
            "+692",
            R.drawable.f_mh,
            "Marshall Islands",
            emptyMap()
        ),
        Country(
            "MK",
            "+389",
            R.drawable.f_mk,
            "Macedonia",
            emptyMap()
        ),
        Country(
            "ML",
            "+223",
            R.drawable.f_ml,
            "Mali",
            emptyMap()
        ),
        Country(
            "MM",
            "+95",
            R.drawable.f_mm,
            "Myanmar",
            emptyMap()
        ),
        Country(
            "MN",
            "+976",
            R.drawable.f_mn,
            "Mongolia",
            emptyMap()
        ),
        Country(
            "MO",
            "+853",
            R.drawable.f_mo,
            "Macao",
            emptyMap()
        ),
        Country(
            "MP",
            "+1-670",
            R.drawable.f_mp,
            "Northern Mariana Islands",
            emptyMap()
        ),
        Country(
            "MR",
            "+222",
            R.drawable.f_mr,
            "Mauritania",
            emptyMap()
        ),
        Country(
            "MS",
            "+1-664",
            R.drawable.f_ms,
            "Montserrat",
            emptyMap()
        ),
        Country(
            "MT",
            "+356",
            R.drawable.f_mt,
            "Malta",
            emptyMap()
        ),
        Country(
            "MU",
            "+230",
            R.drawable.f_mu,
            "Mauritius",
            emptyMap()
        ),
        Country(
            "MV",
            "+960",
            R.drawable.f_mv,
            "Maldives",
            emptyMap()
        ),
        Country(
            "MW",
            "+265",
            R.drawable.f_mw,
            "Malawi",
            emptyMap()
        ),
        Country(
            "MX",
            "+52",
            R.drawable.f_mx,
            "Mexico",
            emptyMap()
        ),
        Country(
            "MY",
            "+60",
            R.drawable.f_my,
            "Malaysia",
            emptyMap()
        ),
        Country(
            "MZ",
            "+258",
            R.drawable.f_mz,
            "Mozambique",
            emptyMap()
        ),
        Country(
            "NA",
            "+264",
            R.drawable.f_na,
            "Namibia",
            emptyMap()
        ),
        Country(
            "NC",
            "+687",
            R.drawable.f_nc,
            "New Caledonia",
            emptyMap()
        ),
        Country(
            "NE",
            "+227",
            R.drawable.f_ne,
            "Niger",
            emptyMap()
        ),
        Country(
            "NG",
            "+234",
            R.drawable.f_ng,
            "Nigeria",
            emptyMap()
        ),
        Country(
            "NI",
            "+505",
            R.drawable.f_ni,
            "Nicaragua",
            emptyMap()
        ),
        Country(
            "NL",
            "+31",
            R.drawable.f_nl,
            "Netherlands",
            emptyMap()
        ),
        Country(
            "NO",
            "+47",
            R.drawable.f_no,
            "Norway",
            emptyMap()
        ),
        Country(
            "NP",
            "+977",
            R.drawable.f_np,
            "Nepal",
            emptyMap()
        ),
        Country(
            "NR",
            "+674",
            R.drawable.f_nr,
            "Nauru",
            emptyMap()
        ),
        Country(
            "NU",
            "+683",
            R.drawable.f_nu,
            "Niue",
            emptyMap()
        ),
        Country(
            "NZ",
            "+64",
            R.drawable.f_nz,
            "New Zealand",
            emptyMap()
        ),
        Country(
            "OM",
            "+968",
            R.drawable.f_om,
            "Oman",
            emptyMap()
        ),
        Country(
            "PA",
            "+507",
            R.drawable.f_pa,
            "Panama",
            emptyMap()
        ),
        Country(
            "PE",
            "+51",
            R.drawable.f_pe,
            "Peru",
            emptyMap()
        ),
        Country(
            "PF",
            "+689",
            R.drawable.f_pf,
            "French Polynesia",
            emptyMap()
        ),
        Country(
            "PG",
            "+675",
            R.drawable.f_pg,
            "Papua New Guinea",
            emptyMap()
        ),
        Country(
            "PH",
            "+63",
            R.drawable.f_ph,
            "Philippines",
            emptyMap()
        ),
        Country(
            "PK",
            "+92",
            R.drawable.f_pk,
            "Pakistan",
            emptyMap()
        ),
        Country(
            "PL",
            "+48",
            R.drawable.f_pl,
            "Poland",
            emptyMap()
        ),
        Country(
            "PM",
            "+508",
            R.drawable.f_pm,
            "Saint Pierre and Miquelon",
            emptyMap()
        ),
        Country(
            "PN",
            "+64",
            R.drawable.f_pn,
            "Pitcairn",
            emptyMap()
        ),
        Country(
            "PR",
            "+1-787",
            R.drawable.f_pr,
            "Puerto Rico",
            emptyMap()
        ),
        Country(
            "PR",
            "+1-939",
            R.drawable.f_pr,
            "Puerto Rico",
            emptyMap()
        ),
        Country(
            "PS",
            "+970",
            R.drawable.f_ps,
            "Palestinian",
            emptyMap()
        ),
        Country(
            "PT",
            "+351",
            R.drawable.f_pt,
            "Portugal",
            emptyMap()
        ),
        Country(
            "PW",
            "+680",
            R.drawable.f_pw,
            "Palau",
            emptyMap()
        ),
        Country(
            "PY",
            "+595",
            R.drawable.f_py,
            "Paraguay",
            emptyMap()
        ),
        Country(
            "QA",
            "+974",
            R.drawable.f_qa,
            "Qatar",
            emptyMap()
        ),
        Country(
            "RE",
            "+262",
            R.drawable.f_re,
            "Reunion",
            emptyMap()
        ),
        Country(
            "RO",
            "+40",
            R.drawable.f_ro,
            "Romania",
            emptyMap()
        ),
        Country(
            "RS",
            "+381",
            R.drawable.f_rs,
            "Serbia",
            emptyMap()
        ),
        Country(
            "RU",
            "+7",
            R.drawable.f_ru,
            "Russia",
            emptyMap()
        ),
        Country(
            "RW",
            "+250",
            R.drawable.f_rw,
            "Rwanda",
            emptyMap()
        ),
        Country(
            "SA",
            "+966",
            R.drawable.f_sa,
            "Saudi Arabia",
            emptyMap()
        ),
        Country(
            "SB",
            "+677",
            R.drawable.f_sb,
            "Solomon Islands",
            emptyMap()
        ),
        Country(
            "SC",
            "+248",
            R.drawable.f_sc,
            "Seychelles",
            emptyMap()
        ),
        Country(
            "SD",
            "+249",
            R.drawable.f_sd,
            "Sudan",
            emptyMap()
        ),
        Country(
            "SE",
            "+46",
            R.drawable.f_se,
            "Sweden",
            emptyMap()
        ),
        Country(
            "SG",
            "+65",
            R.drawable.f_sg,
            "Singapore",
            emptyMap()
        ),
        Country(
            "SH",
            "+290",
            R.drawable.f_sh,
            "Saint Helena",
            emptyMap()
        ),
        Country(
            "SI",
            "+386",
            R.drawable.f_si,
            "Slovenia",
            emptyMap()
        ),
        Country(
            "SJ",
            "+47",
            R.drawable.f_sj,
            "Svalbard and Jan Mayen",
            emptyMap()
        ),
        Country(
            "SK",
            "+421",
            R.drawable.f_sk,
            "Slovakia",
            emptyMap()
        ),
        Country(
            "SL",
            "+232",
            R.drawable.f_sl,
            "Sierra Leone",
            emptyMap()
        ),
        Country(
            "SM",
            "+378",
            R.drawable.f_sm,
            "San Marino",
            emptyMap()
        ),
        Country(
            "SN",
            "+221",
            R.drawable.f_sn,
            "Senegal",
            emptyMap()
        ),
        Country(
            "SO",
            "+252",
            R.drawable.f_so,
            "Somalia",
            emptyMap()
        ),
        Country(
            "SR",
            "+597",
            R.drawable.f_sr,
            "Suriname",
            emptyMap()
        ),
        Country(
            "SS",
            "+211",
            R.drawable.f_ss,
            "South Sudan",
            emptyMap()
        ),
        Country(
            "ST",
            "+239",
            R.drawable.f_st,
            "Sao Tome and Principe",
            emptyMap()
        ),
        Country(
            "SV",
            "+503",
            R.drawable.f_sv,
            "El Salvador",
            emptyMap()
        ),
        Country(
            "SX",
            "+1-721",
            R.drawable.f_sx,
            "Sint Maarten",
            emptyMap()
        ),
        Country(
            "SY",
            "+963",
            R.drawable.f_sy,
            "Syria",
            emptyMap()
        ),
        Country(
            "SZ",
            "+268",
            R.drawable.f_sz,
            "Swaziland",
            emptyMap()
        ),
        Country(
            "TC",
            "+1-649",
            R.drawable.f_tc,
            "Turks and Caicos Islands",
            emptyMap()
        ),
        Country(
            "TD",
            "+235",
            R.drawable.f_td,
            "Chad",
            emptyMap()
        ),
        Country(
            "TG",
            "+228",
            R.drawable.f_tg,
            "Togo",
            emptyMap()
        ),
        Country(
            "TH",
            "+66",
            R.drawable.f_th,
            "Thailand",
            emptyMap()
        ),
        Country(
            "TJ",
            "+992",
            R.drawable.f_tj,
            "Tajikistan",
            emptyMap()
        ),
        Country(
            "TK",
            "+690",
            R.drawable.f_tk,
            "Tokelau",
            emptyMap()
        ),
        Country(
            "TL",
            "+670",
            R.drawable.f_tl,
            "East Timor",
            emptyMap()
        ),
        Country(
            "TM",
            "+993",
            R.drawable.f_tm,
            "Turkmenistan",
            emptyMap()
        ),
        Country(
            "TN",
            "+216",
            R.drawable.f_tn,
            "Tunisia",
            emptyMap()
        ),
        Country(
            "TO",
            "+676",
            R.drawable.f_to,
            "Tonga",
            emptyMap()
        ),
        Country(
            "TR",
            "+90",
            R.drawable.f_tr,
            "Turkey",
            emptyMap()
        ),
        Country(
            "TT",
            "+1-868",
            R.drawable.f_tt,
            "Trinidad and Tobago",
            emptyMap()
        ),
        Country(
            "TV",
            "+688",
            R.drawable.f_tv,
            "Tuvalu",
            emptyMap()
        ),
        Country(
            "TW",
            "+886",
            R.drawable.f_tw,
            "Taiwan",
            emptyMap()
        ),
        Country(
            "TZ",
            "+255",
            R.drawable.f_tz,
            "Tanzania",
            emptyMap()
        ),
        Country(
            "UA",
            "+380",
            R.drawable.f_ua,
            "Ukraine",
            emptyMap()
        ),
        Country(
            "UG",
            "+256",
            R.drawable.f_ug,
            "Uganda",
            emptyMap()
        ),
        Country(
            "US",
            "+1",
            R.drawable.f_us,
            "United States",
            emptyMap()
        ),
        Country(
            "UY",
            "+598",
            R.drawable.f_uy,
            "Uruguay",
            emptyMap()
        ),
        Country(
            "UZ",
            "+998",
            R.drawable.f_uz,
            "Uzbekistan",
            emptyMap()
        ),
        Country(
            "VA",
            "+379",
            R.drawable.f_va,
            "Vatican",
            emptyMap()
        ),
        Country(
            "VC",
            "+1-784",
            R.drawable.f_vc,
            "Saint Vincent and the Grenadines",
            emptyMap()
        ),
        Country(
            "VE",
            "+58",
            R.drawable.f_ve,
            "Venezuela",
            emptyMap()
        ),
        Country(
            "VG",
            "+1-284",
            R.drawable.f_vg,
            "British Virgin Islands",
            emptyMap()
        ),
        Country(
            "VI",
            "+1-340",
            R.drawable.f_vi,
            "U.S. Virgin Islands",
            emptyMap()
        ),
        Country(
            "VN",
            "+84",
            R.drawable.f_vn,
            "Vietnam",
            emptyMap()
        ),
        Country(
            "VU",
            "+678",
            R.drawable.f_vu,
            "Vanuatu",
            emptyMap()
        ),
        Country(
            "WF",
            "+681",
            R.drawable.f_wf,
            "Wallis and Futuna",
            emptyMap()
        ),
        Country(
            "WS",
            "+685",
            R.drawable.f_ws,
            "Samoa",
            emptyMap()
        ),
        Country(
            "XK",
            "+383",
            R.drawable.f_xk,
            "Kosovo",
            emptyMap()
        ),
        Country(
            "YE",
            "+967",
            R.drawable.f_ye,
            "Yemen",
            emptyMap()
        ),
        Country(
            "YT",
            "+262",
            R.drawable.f_yt,
            "Mayotte",
            emptyMap()
        ),
        Country(
            "ZA",
            "+27",
            R.drawable.f_za,
            "South Africa",
            emptyMap()
        ),
        Country(
            "ZM",
            "+260",
            R.drawable.f_zm,
            "Zambia",
            emptyMap()
        ),
        Country(
            "ZW",
            "+263",
            R.drawable.f_zw,
            "Zimbabwe"
        ),
    )

    /**
     * This block runs after the property initializers, so the optional entry is appended after
     * every built-in entry, and the numbering that follows covers it too.
     */
    init {
        // The flag is read only here, during construction. Changing it later has no effect on an
        // existing directory. The added entry shares "+373" with MD, and MD comes first, so
        // findCountryByDialCode("+373") returns MD and never this entry.
        if (config.isPridnestrovieEnabled()) {
            // add() appends to the end of the list, so when this entry is present it receives the
            // highest id.
            countries.add(
                Country(
                    "RP",
                    "+373",
                    R.drawable.f_rp,
                    "Pridnestrovie",
                    mapOf("ru" to "Приднестровье")
                )
            )
        }
        // ids follow the position in the list, starting at 1
        var counter = 0L
        // Ids depend only on position. AD, the first entry, gets 1 and the next entry gets 2.
        // Inserting an entry anywhere but the end therefore shifts the id of every entry after it.
        // Entries that share an ISO code, such as the three DO entries, still receive distinct
        // ids.
        countries.forEach {
            // Because the increment happens before the assignment, counter equals the number of
            // entries when the loop ends, and that value is what the message below reports.
            it.idRaw = ++counter
        }
        logger.removeFile("Country directory initialized, count: $counter")
    }

    /**
     * Scans the list in order and compares each entry's isoCode with the argument using ==. The
     * match is case-sensitive, so "do" does not find "DO". The first equal entry wins, so "DO"
     * returns the first of the three DO entries, the one written with "+1-809". The result is null
     * when no entry matches.
     */
    override fun findCountryByIso(isoCode: String?): Country? {
        return countries.find { it.isoCode == isoCode }
    }

    /**
     * The input is only tested for equality with a dial code. A full phone number passed here
     * matches nothing, because no stored code is that long. getCountryWithNumber is the method
     * that splits a number into a country and the remaining digits.
     */
    override fun findCountryByDialCode(dialCode: String): Country? {
        val clearCode = dialCode.digitsOnly()
        // The input is reduced with digitsOnly() and compared for equality with each entry's
        // dialCodeClean. This is not a prefix match. Where entries share a code, the earlier
        // one wins. "+1" gives CA rather than US, "+7" gives KZ rather than RU, "+599" gives AN
        // rather than CW, and "+590" gives BL rather than MF.
        return countries.find { it.dialCodeClean == clearCode }
    }

    /**
     * Returns the entries that have at least one search term starting with the lowercased query,
     * in list order. The trueIfEmpty flag matters only when the query is null or blank. In that
     * case true returns the whole list and false returns an empty list.
     */
    override fun searchCountries(query: String?, trueIfEmpty: Boolean): List<Country> {
        // Locale.ROOT keeps the lowercasing independent of the device language. The terms
        // themselves are not lowercased here, so they are compared exactly as Country stores them.
        val findText = query?.lowercase(Locale.ROOT)
        // A query made only of spaces counts as blank. The true branch returns the directory's own
        // list object, the same one getAll returns, rather than a new list.
        if (findText.isNullOrBlank()) return if (trueIfEmpty) countries else listOf()
        findText ?: return listOf()
        // A non-blank query always gets a freshly built list, so the caller can change it without
        // touching the directory.
        val result = mutableListOf<Country>()
        countries.forEach {
            val terms = it.searchTerms
            // An entry with null or empty searchTerms can never match a non-blank query. It is
            // skipped instead of failing.
            if (terms.isNullOrEmpty()) return@forEach
            for (term in terms) {
                // This is a prefix test on each term, not a substring search. The query is not
                // trimmed, so "ru " with a trailing space matches only terms that begin with those
                // three characters, and a query with a leading space matches only terms that begin
                // with a space.
                if (term.startsWith(findText)) {
                    result.add(it)
                    // The break stops checking further terms once one matches, so an entry is
                    // added at most once per call, however many of its terms match.
                    break
                }
            }
        }
        return result
    }

    /**
     * An input that contains '@' is returned unchanged. Anything else is treated as a phone number
     * and rewritten in international form, and the original text is returned whenever that does
     * not succeed.
     */
    override fun maskNumberOrEmail(numberOrEmail: String): String {
        // indexOf returns -1 only when the character is absent, so an '@' at any position,
        // including the first, takes this branch.
        if (numberOrEmail.indexOf('@') > -1) {
            return numberOrEmail
        } else {
            try {
                // A null default region is accepted because the string starts with "+", which lets
                // libphonenumber read the country calling code from the number itself. Separators
                // and spaces in the input do not reach the parser, only the digits do.
                val number = phoneUtil.parse("+${numberOrEmail.digitsOnly()}", null)
                // The INTERNATIONAL format starts with "+" and the country code, then groups the
                // national number by the library's rules for that country. The Elvis fallback
                // returns the original input if format gives null.
                return phoneUtil.format(
                    number,
                    PhoneNumberUtil.PhoneNumberFormat.INTERNATIONAL) ?: numberOrEmail
            } catch (e: Exception) {
                // Any exception, whether from parse or from formatting, returns the input unchanged,
                // so callers never see an error from this method.
                return numberOrEmail
            }
        }
    }

    // Feeds "+" and the digits through an as-you-type formatter for the device region
    override fun normalizeNumber(number: String?): String {
        // digitsOnly() is called on a nullable receiver here, so a null number is accepted and
        // still produces a String to fold over.
        val clear = number.digitsOnly()
        // A new formatter is made on each call, so no typed digits carry over between calls. Its
        // region comes from the device's default Locale. Feeding '+' first makes the formatter
        // treat the digits that follow as a number with a country calling code.
        val formatter = phoneUtil.getAsYouTypeFormatter(Locale.getDefault().country)
        // inputDigit returns the formatted text so far. This value is the starting point of the
        // fold below.
        val result = formatter.inputDigit('+')
        // The accumulator is discarded. Each step keeps only what the latest inputDigit call returned, so
        // the result is the output after the last digit. With no digits at all, the result is
        // whatever inputDigit('+') returned.
        return clear.fold(result) { _, c ->
            formatter.inputDigit(c)
        }
    }

    /**
     * Returns the international form only when libphonenumber judges the number possible as a
     * mobile number. Empty input, a parse failure, any other validation result and blank output
     * all give null.
     */
    override fun formatNumber(number: String?): String? {
        val clear = number.digitsOnly()
        // This guard means input without digits returns null without ever reaching the library.
        if (clear.isEmpty()) return null
        try {
            // As in the other methods, the region may be null because the string begins with "+".
            val phoneNumber = phoneUtil.parse("+${clear}", null)
            try {
                // Only IS_POSSIBLE lets the number through. Results such as TOO_SHORT, TOO_LONG or
                // INVALID_COUNTRY_CODE make the method return null. The check is by length for the
                // MOBILE type and does not test full validity.
                if (phoneUtil.isPossibleNumberForTypeWithReason(
                        phoneNumber,
                        PhoneNumberUtil.PhoneNumberType.MOBILE) != PhoneNumberUtil.ValidationResult.IS_POSSIBLE) return null
            } catch (ignore: NumberParseException) {
            }
            // takeIf turns a blank formatted string into null, so callers receive either a
            // non-blank string or null.
            return phoneUtil.format(phoneNumber, PhoneNumberUtil.PhoneNumberFormat.INTERNATIONAL)?.takeIf { it.isNotBlank() }
        } catch (ignore: NumberParseException) {
        } catch (_: Exception) {
        }

        // This line is reached when parse or formatting throws, so every failure ends as null.
        return null
    }

    /**
     * This is true only when parse succeeds and the number is possible as a mobile number by length.
     * No full validity check is made, and numbers that are possible only for other types return
     * false.
     */
    override fun isValidNumber(number: String?): Boolean {
        // Any exception from parse is turned into null, which makes the result false rather than
        // propagating the error.
        val phoneNumber = try {
            // The same "+"-prefixed, region-free parse is used as in formatNumber, so both methods
            // read the country from the leading digits in the same way.
            phoneUtil.parse("+${number.digitsOnly()}", null)
        } catch (ignore: Exception) {
            // A null here stands for any parse failure and is checked before the possibility test
            // runs.
            null
        }
        // The && short-circuits, so the possibility check is never called with a null number.
        return phoneNumber != null && phoneUtil.isPossibleNumberForType(phoneNumber, PhoneNumberUtil.PhoneNumberType.MOBILE)
    }

    /**
     * Matches the digits of a full number against the entries' dial codes. It returns the first
     * matching entry together with the digits left after its code, or null when there are no
     * digits or no entry matches.
     */
    override fun getCountryWithNumber(number: String?): androidx.core.util.Pair<Country, String>? {
        val clear = number.digitsOnly()
        if (clear.isEmpty()) return null
        // Entries are tried in list order, so when several entries match the same digits, the
        // earlier one is returned. For example, AU, CC and CX are all written "+61", and AU comes
        // first, so the list order decides the result for shared codes.
        for(country in countries) {
            if (country.matchDialCode(clear)) {
                // removePrefix leaves the string unchanged if it does not start with the code. For
                // example, if dialCodeClean gives "44", then "447911123456" becomes
                // "7911123456".
                return androidx.core.util.Pair(country, clear.removePrefix(country.dialCodeClean))
            }
        }
        // A null here means no entry in the list matched the digits, even though the input had at
        // least one digit.
        return null
    }

    /**
     * Returns the directory's internal mutable list through a read-only List type, without copying
     * it. Callers see the entries in list order with the ids assigned in init. It is the same
     * object that searchCountries returns for a blank query when trueIfEmpty is true.
     */
    override fun getAll(): List<Country> = countries
}
