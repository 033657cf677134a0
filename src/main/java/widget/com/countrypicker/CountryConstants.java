/*
 * Holds int identifiers, one named constant per country or territory, grouped in blocks that
 * follow one another in the file. The values mostly rise by one in declaration order, from 1 up to
 * 245. A few values are skipped, and a few are reused or declared out of order. The class has only
 * static final fields, so each use is a compile-time constant that gets inlined. Changing a value
 * therefore means recompiling every class that reads it.
 */
package widget.com.countrypicker;

/**
 * The class is never instantiated for state. Callers read the fields statically, for example
 * CountryConstants.KENYA, which is 25.
 */
public class CountryConstants {
    /**
     * The numbering starts at 1, not 0, and no constant has the value 2. Names in this first
     * stretch keep the _ID suffix, spelled as they stand here.
     */
    public static final int AlGERIA_ID = 1;
    public static final int BENIN_ID = 3;
    public static final int BOTSWANA_ID = 4;
    public static final int BURKINA_FASO_ID = 5;
    public static final int BURUNDI_ID = 6;
    /**
     * No constant has the value 7, so the step from BURUNDI_ID (6) to CAMEROON_ID (8) skips one
     * number.
     */
    public static final int CAMEROON_ID = 8;
    public static final int CENTRAL_AFRICAN_ID = 9;
    public static final int CHAD_ID = 10;
    /**
     * From COMOROS onward, the names drop the _ID suffix. Code that builds field names from a
     * pattern cannot rely on a fixed suffix.
     */
    public static final int COMOROS = 11;
    public static final int CONGO = 12;//Duplication With the name of countri
    /**
     * CONGO and CONGO_DR both equal 12. A switch statement cannot use both as case labels, and a
     * value of 12 cannot tell the two names apart.
     */
    public static final int CONGO_DR = 12;
    /**
     * CONGO_REP takes 13, the next value after the shared 12, so the sequence goes on without a
     * gap.
     */
    public static final int CONGO_REP = 13;
    public static final int COTE_DIVOIRE = 14;
    public static final int DJIBOUTI = 15;
    public static final int EGYPT = 16;
    public static final int EQUATORIAL_GUINEA = 17;
    public static final int ERITREA = 18;
    public static final int ETHIOPIA = 19;
    public static final int GABON = 20;
    public static final int GAMBIA = 21;
    public static final int GHANA = 22;
    public static final int GUINEA = 23;
    public static final int GUINEA_BISSAU = 24;
    public static final int KENYA = 25;
    /**
     * LAOS sits among the African entries; its value, 76, falls between KYRGYZSTAN and MACAO.
     */
    public static final int LAOS = 76;
    /**
     * After the LAOS entry, the numbering picks up again at 26, right after KENYA (25).
     */
    public static final int LESOTHO = 26;
    public static final int LIBERIA = 27;
    public static final int LIBYA = 28;
    public static final int MADAGASCAR = 29;
    public static final int MALAWI = 30;
    public static final int MALI = 31;
    public static final int MAURITANIA = 32;
    public static final int MAURITIUS = 33;
    public static final int MAYOTTE_FR = 34;
    public static final int MOROCCO = 35;
    public static final int MOZAMBIQUE = 36;
    public static final int NAMIBIA = 37;
    public static final int NIGER = 38;
    public static final int NIGERIA = 39;
    public static final int REUNION_FR = 40;
    public static final int RWANDA = 41;
    public static final int SAINT_HELENA = 42;
    public static final int SAO_TOME_AND_PRINCIPE = 43;
    public static final int SENEGAL = 44;
    public static final int SEYCHELLES = 45;
    public static final int SIERRA_LEONE = 46;
    public static final int SOMALIA = 47;
    public static final int SOUTH_AFRICA = 48;
    public static final int SOUTH_SUDAN = 49;
    public static final int SUDAN = 50;
    public static final int SWAZILAND = 51;
    public static final int TANZANIA = 52;
    /**
     * No constant has the value 53, which lies between TANZANIA (52) and TUNISIA (54).
     */
    public static final int TUNISIA = 54;
    public static final int UGANDA = 55;
    public static final int WESTERN_SAHARA = 56;
    public static final int ZAMBIA = 57;
    public static final int ZIMBABWE = 58;
    /**
     * A new stretch starts here at 59, one after ZIMBABWE (58). The _ID suffix comes back for a
     * few names.
     */
    public static final int AFGHNISTAN_ID = 59;
    public static final int ARMENIA_ID = 60;
    public static final int AZERBAIJAN_ID = 61;
    public static final int BANGLADESH_ID = 62;
    public static final int BHUTAN_ID = 63;
    public static final int BRUNEI_ID = 64;
    public static final int CAMBODIA_ID = 65;
    /**
     * The value 66 is skipped between CAMBODIA_ID (65) and GEORGIA (67).
     */
    public static final int GEORGIA = 67;
    public static final int HONG_KONG = 68;
    public static final int INDIA = 69;
    public static final int INDONESIA = 70;
    public static final int JAPAN = 71;
    public static final int KAZAKHSTAN = 72;
    public static final int KOREA_NORTH = 73;
    public static final int KOREA_SOUTH = 74;
    /**
     * KYRGYZSTAN (75) and MACAO (77) leave 76 free here, because LAOS, declared earlier in the
     * file, holds it.
     */
    public static final int KYRGYZSTAN = 75;
    public static final int MACAO = 77;
    public static final int MALAYSIA = 78;
    public static final int MALDIVES = 79;
    public static final int MONGOLIA = 80;
    public static final int MYANMAR = 81;
    public static final int NEPAL = 82;
    public static final int PAKISTAN = 83;
    public static final int PHILIPPINES = 84;
    public static final int SINGAPORE = 85;
    public static final int SRI_LANKA = 86;
    public static final int TAIWAN = 87;
    public static final int TAJIKISTAN = 88;
    public static final int THAILAND = 89;
    public static final int TIMOR_LESTE = 90;
    public static final int TURKMENISTAN = 91;
    public static final int UZBEKISTAN = 92;
    public static final int VIETNAM = 93;
    /**
     * This stretch runs without gaps from BAHRAIN_ID (94) to GAZA_STRIP (108).
     */
    public static final int BAHRAIN_ID = 94;
    public static final int IRAN = 95;
    public static final int IRAQ = 96;
    public static final int ISRAEL = 97;
    public static final int JORDAN = 98;
    public static final int KUWAIT = 99;
    public static final int LEBANON = 100;
    public static final int OMAN = 101;
    public static final int PALESTINE_WEST_BK = 102;
    public static final int QATAR = 103;
    public static final int SAUDI_ARABIA = 104;
    public static final int SYRIA = 105;
    public static final int UNITED_ARAB_EMIRATES = 106;
    public static final int YEMEN = 107;
    public static final int GAZA_STRIP = 108;
    /**
     * No constant has the value 110, so the numbers go straight from ALBANIA_ID (109) to
     * AUSTRIA_ID (111).
     */
    public static final int ALBANIA_ID = 109;
    public static final int AUSTRIA_ID = 111;
    public static final int BELARUS_ID = 112;
    public static final int BELGIUM_ID = 113;
    public static final int BOSNIA_ID = 114;
    public static final int BULGARIA_ID = 115;
    public static final int CROATIA = 116;
    public static final int CYPRUS = 117;
    public static final int CZECH_REPUBLIC = 118;
    public static final int DENMARK = 119;
    /**
     * No constant has the value 120, so DENMARK (119) is followed by FAROE_ISLANDS (121).
     */
    public static final int FAROE_ISLANDS = 121;
    public static final int FINLAND = 122;
    public static final int GERMANY = 124;
    /**
     * GREENLAND (127), GIBRALTAR (125), GREECE (126) and GUERNSEY_AND_ALDERNEY (123) are declared
     * out of numeric order. Together with GERMANY (124), they still cover 123 to 127 exactly once
     * each.
     */
    public static final int GREENLAND = 127;
    public static final int GIBRALTAR = 125;
    public static final int GREECE = 126;
    public static final int GUERNSEY_AND_ALDERNEY = 123;
    public static final int HUNGARY = 128;
    public static final int ICELAND = 129;
    public static final int IRELAND = 130;
    public static final int ITALY = 131;
    public static final int JERSEY = 132;
    public static final int KOSOVO = 133;
    public static final int LATVIA = 134;
    public static final int LIECHTENSTEIN = 135;
    public static final int LITHUANIA = 136;
    public static final int LUXEMBOURG = 137;
    public static final int MACEDONIA = 138;
    public static final int MALTA = 139;
    public static final int MAN_ISLE_OF = 140;
    public static final int MOLDOVA = 141;
    public static final int MONACO = 142;
    public static final int MONTENEGRO = 143;
    public static final int NETHERLANDS = 144;
    public static final int NORWAY = 145;
    public static final int POLAND = 146;
    public static final int PORTUGAL = 147;
    public static final int ROMANIA = 148;
    public static final int RUSSIA = 149;
    public static final int SAN_MARINO = 150;
    public static final int SERBIA = 151;
    public static final int SLOVAKIA = 152;
    public static final int SLOVENIA = 153;
    public static final int SPAIN = 154;
    public static final int SVALBARD_AND_JAN_MAYEN = 155;
    public static final int SWEDEN = 156;
    public static final int SWITZERLAND = 157;
    public static final int TURKEY = 158;
    public static final int UKRAINE = 159;
    public static final int UNITED_KINGDOM = 160;
    public static final int VATICAN_CITY = 161;
    /**
     * This stretch runs from 162 to 166, and no constant has 164.
     */
    public static final int BERMUDA_ID = 162;
    public static final int CANADA_ID = 163;
    public static final int ST_PIERRE_AND_MIQUELON = 165;
    public static final int UNITED_STATES = 166;
    public static final int ARGENTINA_ID = 167;
    public static final int BELIZE_ID = 168;
    public static final int BOLIVIA_ID = 169;
    public static final int BRAZIL_ID = 170;
    public static final int CHILE_ID = 171;
    public static final int COLOMBIA_ID = 172;
    public static final int COSTA_RICA = 173;
    public static final int ECUADOR = 174;
    public static final int EL_SALVADOR = 175;
    public static final int FALKLAND_ISLANDS = 176;
    public static final int FRENCH_GUIANA = 177;
    public static final int GUATEMALA = 178;
    public static final int GUYANA = 179;
    public static final int HONDURAS = 180;
    public static final int MEXICO = 181;
    public static final int NICARAGUA = 182;
    public static final int PANAMA = 183;
    public static final int PARAGUAY = 184;
    public static final int PERU = 185;
    public static final int SURINAME = 186;
    public static final int URUGUAY = 187;
    public static final int VENEZUELA = 188;
    /**
     * No constant has 189. This name is in mixed case, unlike the upper-case names around it, so a
     * search for the upper-case spelling will not find it.
     */
    public static final int Antigua_And_Barbuda_ID = 190;
    public static final int ARUBA_ID = 191;
    public static final int BAHAMAS_ID = 192;
    /**
     * The value 193 is skipped between BAHAMAS_ID (192) and BONAIRE_ID (194).
     */
    public static final int BONAIRE_ID = 194;
    public static final int BRITISH_ID = 195;
    public static final int CAYMAN_ISLANDS_ID = 196;
    public static final int CUBA = 197;
    public static final int CURACAO = 198;
    public static final int DOMINICA = 199;
    public static final int DOMINICAN_REPUBLIC = 200;
    public static final int GRENADA = 201;
    public static final int GUADELOUPE = 202;
    public static final int HAITI = 203;
    public static final int JAMAICA = 204;
    public static final int MARTINIQUE = 205;
    public static final int MONSERRAT = 206;
    public static final int PUERTO_RICO = 207;
    /**
     * This identifier contains the non-ASCII letter É. Java accepts it, but the source must be
     * compiled with an encoding that keeps that character intact.
     */
    public static final int ST_BARTHÉLEMY_FR = 208;
    public static final int ST_KITTS_AND_NEVIS = 209;
    public static final int SAINT_LUCIA = 210;
    /**
     * No constant has 211, so SAINT_LUCIA (210) is followed by ST_VINCENT (212).
     */
    public static final int ST_VINCENT = 212;
    public static final int SINT_MAARTEN_NL = 213;
    public static final int TRINIDAD_AND_TOBAGO = 214;
    public static final int TURKS_AND_CAICOS = 215;
    public static final int US_VIRGIN_ISLANDS = 216;
    /**
     * No constant has 217, so this stretch starts at 218, after US_VIRGIN_ISLANDS (216).
     */
    public static final int AUSTRALIA_ID = 218;
    public static final int CHRISTMAS_ISLAND_ID = 219;
    public static final int COCOS_ID = 220;
    public static final int COOK_ISLANDS = 221;
    public static final int FIJI = 222;
    public static final int FRENCH_POLYNESIA = 223;
    public static final int GUAM = 224;
    public static final int KIRIBATI = 225;
    public static final int MARSHALL_ISLANDS = 226;
    public static final int MICRONESIA = 227;
    public static final int NAURU = 228;
    public static final int NEW_CALEDONIA = 229;
    public static final int NEW_ZEALAND = 230;
    public static final int NIUE = 231;
    public static final int NORFOLK_ISLAND = 232;
    /**
     * The value 233 is skipped between NORFOLK_ISLAND (232) and PALAU (234).
     */
    public static final int PALAU = 234;
    public static final int PAPUA_NEW_GUINEA = 235;
    public static final int PITCAIRN_ISLANDS = 236;
    public static final int SAMOA = 237;
    public static final int SOLOMON_ISLANDS = 238;
    public static final int TOKELAU = 239;
    public static final int TONGA = 240;
    public static final int TUVALU = 241;
    public static final int VANUATU = 242;
    public static final int WALLIS_AND_FUTUNA = 243;
    /**
     * SCOTLAND holds the largest value, 245. No constant has 244, which lies between
     * WALLIS_AND_FUTUNA (243) and this entry.
     */
    public static final int SCOTLAND = 245;
}
