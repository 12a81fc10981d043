package draneria.watchbarcelonacat;

public final class R {
    public static final class attr {
        public static final int backgroundColor=0x7f010000;
        public static final int keywords=0x7f010003;
        public static final int primaryTextColor=0x7f010001;
        public static final int refreshInterval=0x7f010004;
        public static final int secondaryTextColor=0x7f010002;
    }
    public static final class color {
        public static final int blanc=0x7f040003;
        public static final int colorequipfons=0x7f040000;
        public static final int groc=0x7f040004;
        public static final int lletresmenuprincipal=0x7f040001;
        public static final int lletrespuntsclassificacio=0x7f040002;
        public static final int negre=0x7f040005;
    }
    public static final class drawable {
        public static final int activitats=0x7f020000;
        public static final int add_bar=0x7f020001;
        public static final int add_bar_button=0x7f020002;
        public static final int add_bar_pressed=0x7f020003;
        public static final int addbar=0x7f020004;
        public static final int addsite=0x7f020005;
        public static final int black=0x7f02005d;
        public static final int checkin=0x7f020006;
        public static final int checkin_button=0x7f020007;
        public static final int checkin_pressed=0x7f020008;
        public static final int comments=0x7f020009;
        public static final int comments_pressed=0x7f02000a;
        public static final int comuaddsite=0x7f02000b;
        public static final int comuconfirm=0x7f02000c;
        public static final int comudontlike=0x7f02000d;
        public static final int comulike=0x7f02000e;
        public static final int comunewuser=0x7f02000f;
        public static final int confirm=0x7f020010;
        public static final int confirm_button=0x7f020011;
        public static final int confirm_pressed=0x7f020012;
        public static final int facebook_icon=0x7f020013;
        public static final int fonspantalla=0x7f020014;
        public static final int icgrogaactivitats=0x7f020015;
        public static final int icgrogaadd_bar=0x7f020016;
        public static final int icgrogacalendari=0x7f020017;
        public static final int icgrogachampions=0x7f020018;
        public static final int icgrogaclasificacio=0x7f020019;
        public static final int icgrogainvite=0x7f02001a;
        public static final int icgroganews=0x7f02001b;
        public static final int icgrogaperfil=0x7f02001c;
        public static final int icgrogapremier=0x7f02001d;
        public static final int icgrogawatch=0x7f02001e;
        public static final int icoblancaactivitats=0x7f02001f;
        public static final int icoblancaadd_bar=0x7f020020;
        public static final int icoblancacalendari=0x7f020021;
        public static final int icoblancachampions=0x7f020022;
        public static final int icoblancaclasificacio=0x7f020023;
        public static final int icoblancainvite=0x7f020024;
        public static final int icoblancalivescore=0x7f020025;
        public static final int icoblancanews=0x7f020026;
        public static final int icoblancaperfil=0x7f020027;
        public static final int icoblancapremier=0x7f020028;
        public static final int icoblancatotes_lligues=0x7f020029;
        public static final int icoblancauefa=0x7f02002a;
        public static final int icoblancawatch=0x7f02002b;
        public static final int icon=0x7f02002c;
        public static final int iconegreactivitats=0x7f02002d;
        public static final int iconegreadd_bar=0x7f02002e;
        public static final int iconegrecalendari=0x7f02002f;
        public static final int iconegrechampions=0x7f020030;
        public static final int iconegreclasificacio=0x7f020031;
        public static final int iconegreinvite=0x7f020032;
        public static final int iconegrelivescore=0x7f020033;
        public static final int iconegrenews=0x7f020034;
        public static final int iconegreperfil=0x7f020035;
        public static final int iconegrepremier=0x7f020036;
        public static final int iconegretotes_lligues=0x7f020037;
        public static final int iconegreuefa=0x7f020038;
        public static final int iconegrewatch=0x7f020039;
        public static final int invite=0x7f02003a;
        public static final int login=0x7f02003b;
        public static final int login_button=0x7f02003c;
        public static final int login_down=0x7f02003d;
        public static final int logout=0x7f02003e;
        public static final int logout_button=0x7f02003f;
        public static final int logout_down=0x7f020040;
        public static final int mapa=0x7f020041;
        public static final int mapa_button=0x7f020042;
        public static final int mapa_pressed=0x7f020043;
        public static final int negative=0x7f020044;
        public static final int negative_button=0x7f020045;
        public static final int negative_pressed=0x7f020046;
        public static final int negativeimage=0x7f020047;
        public static final int negativeimage_pressed=0x7f020048;
        public static final int news=0x7f020049;
        public static final int next=0x7f02004a;
        public static final int next_button=0x7f02004b;
        public static final int next_pressed=0x7f02004c;
        public static final int positive=0x7f02004d;
        public static final int positive_button=0x7f02004e;
        public static final int positive_pressed=0x7f02004f;
        public static final int positiveimage=0x7f020050;
        public static final int positiveimage_pressed=0x7f020051;
        public static final int premier=0x7f020052;
        public static final int previous=0x7f020053;
        public static final int previous_button=0x7f020054;
        public static final int previous_pressed=0x7f020055;
        public static final int titolpagina=0x7f020056;
        public static final int titolportada=0x7f020057;
        public static final int uefa=0x7f020058;
        public static final int update=0x7f020059;
        public static final int update_button=0x7f02005a;
        public static final int update_pressed=0x7f02005b;
        public static final int white=0x7f02005c;
    }
    public static final class id {
        public static final int GridView01=0x7f070050;
        public static final int ad=0x7f070001;
        public static final int app_titol=0x7f070051;
        public static final int app_titol_img=0x7f070000;
        public static final int botoaddsite=0x7f070042;
        public static final int botonera=0x7f07002c;
        public static final int ccbtn1=0x7f070015;
        public static final int ccbtn2=0x7f070017;
        public static final int ccbtn3=0x7f070018;
        public static final int checkbox1=0x7f070008;
        public static final int checkbox2=0x7f07000a;
        public static final int comentarisbar=0x7f07000e;
        public static final int data=0x7f07002b;
        public static final int datahora=0x7f070013;
        public static final int deletePostButton=0x7f07004a;
        public static final int entry=0x7f070005;
        public static final int equip=0x7f07003b;
        public static final int equip1=0x7f07000b;
        public static final int equip2=0x7f07000c;
        public static final int espai1=0x7f070016;
        public static final int espai2=0x7f07002e;
        public static final int facebook=0x7f070044;
        public static final int golsL=0x7f070029;
        public static final int golsV=0x7f07002a;
        public static final int golsafavor=0x7f07003d;
        public static final int golsencontra=0x7f07003e;
        public static final int horari=0x7f07000d;
        public static final int icon=0x7f07000f;
        public static final int icon_image=0x7f07001c;
        public static final int icon_text=0x7f07001d;
        public static final int idontlike=0x7f070022;
        public static final int ilike=0x7f070020;
        public static final int joranterior=0x7f07002d;
        public static final int jorposterior=0x7f07002f;
        public static final int linia=0x7f070041;
        public static final int list1=0x7f070036;
        public static final int list2=0x7f070038;
        public static final int list3=0x7f070039;
        public static final int login=0x7f070046;
        public static final int mapa=0x7f070019;
        public static final int nickname=0x7f070011;
        public static final int nombar=0x7f070003;
        public static final int nouvalor=0x7f07004f;
        public static final int partits=0x7f07003c;
        public static final int peupagina=0x7f070043;
        public static final int posicio=0x7f07003a;
        public static final int postButton=0x7f070049;
        public static final int principal=0x7f07004b;
        public static final int punts=0x7f07003f;
        public static final int requestButton=0x7f070048;
        public static final int row_subtext3=0x7f070025;
        public static final int row_toptext=0x7f07001e;
        public static final int separador=0x7f070004;
        public static final int settings=0x7f070052;
        public static final int settings2=0x7f070010;
        public static final int settings3=0x7f07001f;
        public static final int settings6=0x7f070027;
        public static final int settings61=0x7f070014;
        public static final int shareonfacebook=0x7f070007;
        public static final int subprincipal=0x7f07004c;
        public static final int textconfirmacio=0x7f070024;
        public static final int texte=0x7f070012;
        public static final int textinferior=0x7f07004d;
        public static final int titol_clasificacio=0x7f070037;
        public static final int titol_grup=0x7f070030;
        public static final int titol_jornada=0x7f070040;
        public static final int titol_pagina=0x7f070026;
        public static final int titolequip=0x7f070032;
        public static final int titolgolsafavor=0x7f070034;
        public static final int titolgolsencontra=0x7f070035;
        public static final int titolpartits=0x7f070033;
        public static final int titolpunts=0x7f070031;
        public static final int torneig=0x7f070028;
        public static final int txt=0x7f070045;
        public static final int update=0x7f070006;
        public static final int uploadButton=0x7f070047;
        public static final int vellvalor=0x7f07004e;
        public static final int votsnegatius=0x7f070023;
        public static final int votspositius=0x7f070021;
        public static final int watchthe=0x7f070009;
        public static final int webview=0x7f070002;
        public static final int webview2=0x7f07001a;
        public static final int widget44=0x7f07001b;
    }
    public static final class layout {
        public static final int addsite=0x7f030000;
        public static final int checkin=0x7f030001;
        public static final int comentarisbar=0x7f030002;
        public static final int fitxabar=0x7f030003;
        public static final int icon=0x7f030004;
        public static final int iconrow=0x7f030005;
        public static final int layoutactivity=0x7f030006;
        public static final int layoutactivityrow=0x7f030007;
        public static final int layoutbarmapa=0x7f030008;
        public static final int layoutcalendar=0x7f030009;
        public static final int layoutcalendarrow=0x7f03000a;
        public static final int layoutchampions=0x7f03000b;
        public static final int layoutclassificacio=0x7f03000c;
        public static final int layoutequiprow=0x7f03000d;
        public static final int layoutjornades=0x7f03000e;
        public static final int layoutjornadesrow=0x7f03000f;
        public static final int layoutllistabars=0x7f030010;
        public static final int layoutnews=0x7f030011;
        public static final int layoutnewsrow=0x7f030012;
        public static final int layoutsettings=0x7f030013;
        public static final int layoutsettingsrow=0x7f030014;
        public static final int layoutsettingsupt=0x7f030015;
        public static final int llistatitems=0x7f030016;
        public static final int main_switch=0x7f030017;
        public static final int mainllistabars=0x7f030018;
        public static final int mapabar=0x7f030019;
        public static final int naveg=0x7f03001a;
        public static final int webview=0x7f03001b;
    }
    public static final class string {
        public static final int activitats=0x7f06001d;
        public static final int addsite=0x7f06001e;
        public static final int app_name=0x7f060009;
        public static final int app_name_barmapa=0x7f060017;
        public static final int app_titol=0x7f060000;
        public static final int calendari=0x7f06001a;
        public static final int championsleague=0x7f060007;
        public static final int coloricones=0x7f060006;
        public static final int compartirofacebook=0x7f06000f;
        public static final int compartirowatch=0x7f060010;
        public static final int confirma=0x7f060021;
        public static final int confirmat=0x7f060023;
        public static final int delete=0x7f06000e;
        public static final int esport=0x7f060005;
        public static final int europa=0x7f060004;
        public static final int europaleague=0x7f060008;
        public static final int facebookin=0x7f060014;
        public static final int facebookout=0x7f060015;
        public static final int facebookoutinici=0x7f060013;
        public static final int hello=0x7f06000b;
        public static final int idioma=0x7f060020;
        public static final int invite=0x7f06001f;
        public static final int nom_lliga=0x7f060003;
        public static final int nomequipespai=0x7f060001;
        public static final int noticies=0x7f06001b;
        public static final int numerogrup=0x7f060002;
        public static final int perconfirmar=0x7f060022;
        public static final int perfil=0x7f060012;
        public static final int post=0x7f06000d;
        public static final int request=0x7f06000a;
        public static final int resultatslliga=0x7f060019;
        public static final int titol_grup_champions=0x7f060016;
        public static final int titol_jornada=0x7f060018;
        public static final int update=0x7f060011;
        public static final int upload=0x7f06000c;
        public static final int watch=0x7f06001c;
    }
    public static final class style {
        public static final int LightTabWidget=0x7f050001;
        public static final int MyTheme=0x7f050000;
        public static final int lletremenuinicial=0x7f050002;
    }
    public static final class styleable {
        /** Attributes that can be used with a com_admob_android_ads_AdView.
           <p>Includes the following attributes:</p>
           <table>
           <colgroup align="left" />
           <colgroup align="left" />
           <tr><th>Attribute</th><th>Description</th></tr>
           <tr><td><code>{@link #com_admob_android_ads_AdView_backgroundColor draneria.watchbarcelonacat:backgroundColor}</code></td><td></td></tr>
           <tr><td><code>{@link #com_admob_android_ads_AdView_keywords draneria.watchbarcelonacat:keywords}</code></td><td></td></tr>
           <tr><td><code>{@link #com_admob_android_ads_AdView_primaryTextColor draneria.watchbarcelonacat:primaryTextColor}</code></td><td></td></tr>
           <tr><td><code>{@link #com_admob_android_ads_AdView_refreshInterval draneria.watchbarcelonacat:refreshInterval}</code></td><td></td></tr>
           <tr><td><code>{@link #com_admob_android_ads_AdView_secondaryTextColor draneria.watchbarcelonacat:secondaryTextColor}</code></td><td></td></tr>
           </table>
           @see #com_admob_android_ads_AdView_backgroundColor
           @see #com_admob_android_ads_AdView_keywords
           @see #com_admob_android_ads_AdView_primaryTextColor
           @see #com_admob_android_ads_AdView_refreshInterval
           @see #com_admob_android_ads_AdView_secondaryTextColor
         */
        public static final int[] com_admob_android_ads_AdView = {
            0x7f010000, 0x7f010001, 0x7f010002, 0x7f010003,
            0x7f010004
        };
        /**
          <p>This symbol is the offset where the {@link draneria.watchbarcelonacat.R.attr#backgroundColor}
          attribute's value can be found in the {@link #com_admob_android_ads_AdView} array.
          @attr name draneria.watchbarcelonacat:backgroundColor
        */
        public static final int com_admob_android_ads_AdView_backgroundColor = 0;
        /**
          <p>This symbol is the offset where the {@link draneria.watchbarcelonacat.R.attr#keywords}
          attribute's value can be found in the {@link #com_admob_android_ads_AdView} array.
          @attr name draneria.watchbarcelonacat:keywords
        */
        public static final int com_admob_android_ads_AdView_keywords = 3;
        /**
          <p>This symbol is the offset where the {@link draneria.watchbarcelonacat.R.attr#primaryTextColor}
          attribute's value can be found in the {@link #com_admob_android_ads_AdView} array.
          @attr name draneria.watchbarcelonacat:primaryTextColor
        */
        public static final int com_admob_android_ads_AdView_primaryTextColor = 1;
        /**
          <p>This symbol is the offset where the {@link draneria.watchbarcelonacat.R.attr#refreshInterval}
          attribute's value can be found in the {@link #com_admob_android_ads_AdView} array.
          @attr name draneria.watchbarcelonacat:refreshInterval
        */
        public static final int com_admob_android_ads_AdView_refreshInterval = 4;
        /**
          <p>This symbol is the offset where the {@link draneria.watchbarcelonacat.R.attr#secondaryTextColor}
          attribute's value can be found in the {@link #com_admob_android_ads_AdView} array.
          @attr name draneria.watchbarcelonacat:secondaryTextColor
        */
        public static final int com_admob_android_ads_AdView_secondaryTextColor = 2;
    };
}
