/*
 * Keeps the state of an hours-and-minutes calculator and does its arithmetic. Each operand is
 * seven decimal digits, least significant first: indexes 0 and 1 are minute units and tens, 2 to 6
 * the hour digits. input fills _tabInput, and calculs applies the pending operator in _signe
 * between the running total _tabResult and that input. calculs then stores the next operator and
 * refreshes the display strings the activity reads; clear resets only the entry, allClear
 * everything.
 */
package com.pelnorel.hourcalculatorlite;

class Operations {

    //Affichage
    String _historique = "";
    String _resultat = "0:00";
    String _entree = "0:00";

    //Variable pour le calcul
    private int _indInput=0;
    private int[] _tabInput = new int[7];
    private int[] _tabResult = new int[7];
    /**
     * Operator waiting to be applied at the next operator or equals press; it starts as Plus so
     * the first number typed is added to a zero total and becomes the running result.
     */
    private String _signe="Plus";
    String _affSigne="";

    //Gestion de l'input des chiffres
    void input(int chiffre) {
        // Each digit shifts the existing ones one place up and enters at index 0: typing 1, 2, 3,
        // 6 gives {6,3,2,1,0,0,0}, shown as 12:36.
        if (this._indInput<7){
            int[] nvTab= new int[7];
            System.arraycopy(this._tabInput, 0, nvTab, 1, 6);
            nvTab[0]=chiffre;
            this._tabInput =nvTab;
            this._indInput++;
            //affichage
            this._entree=affichChiffres(nvTab);
        }
    }

    //Gestion des calculs
    void calculs(String operation){
        // Resetting the counter lets the next number be typed from scratch; the digit array itself
        // is zeroed by addition or soustraction.
        this._indInput=0;
        switch(operation){
            // Equals applies the pending operator but leaves _signe unchanged, so pressing equals
            // again applies it with an empty input and the total stays the same.
            case "Egal":
                if (this._signe.equals("Plus")) {
                    addition();
                } else if (this._signe.equals("Moins")){
                    soustraction();
                } else{
                    this._historique+="Error: Unexpected Opération\n";
                }
                break;
            // An operator press first settles the previous operator, then records itself as the
            // next one; the shown sign changes even if that settlement is refused.
            case "Plus":
                this._affSigne="+";
                if (this._signe.equals("Plus")) {
                    addition();
                    this._signe="Plus";
                } else if (this._signe.equals("Moins")){
                    soustraction();
                    this._signe="Plus";
                        } else{
                    this._historique+="Error: Unexpected Opération\n";
                }
                break;
            case "Moins":
                this._affSigne="-";
                if (this._signe.equals("Plus")) {
                    addition();
                    this._signe="Moins";
                } else if (this._signe.equals("Moins")){
                    soustraction();
                    this._signe="Moins";
                } else{
                    this._historique+="Error: Unexpected Opération\n";
                }
                break;
            default:
                this._historique+="Error: Unexpected Opération\n";
        }
    }

    //Clear total
    void allClear() {
        int[] nvTab= new int[7];
        for (int i=0; i<7; i++) {
            nvTab[i] = 0;
        }
        this._tabInput =nvTab;

        nvTab= new int[7];
        for (int i=0; i<7; i++) {
            nvTab[i] = 0;
        }
        this._tabResult =nvTab;

        this._indInput=0;
        this._entree="0:00";

        this._resultat="0:00";
        this._historique="";
        this._signe="Plus";
        this._affSigne="";
    }

    //Clear (dernières frappes)
    void clear() {
        int[] nvTab= new int[7];
        for (int i=0; i<7; i++) {
            nvTab[i] = 0;
        }
        this._tabInput =nvTab;
        this._indInput=0;
        this._entree="0:00";
    }

    private void addition(){
        int[] nvTabInput= new int[7];
        int[] nvTabResult= new int[7];
        int min=0, h=0;

        String _strHistDebut=affichChiffres(this._tabResult);
        String _strHistFin= affichChiffres(this._tabInput);
        // Minutes and hours are summed separately and typed minutes above 59 are accepted: 0:99 +
        // 0:00 gives min 99, which carries to 1 hour 39 minutes.
        min=(this._tabInput[0]+10*this._tabInput[1]);
        min=min+this._tabResult[0]+10*this._tabResult[1];

        h=(this._tabInput[2]+10*this._tabInput[3]+100*this._tabInput[4]+1000*this._tabInput[5]+10000*this._tabInput[6]);
        h=h+(this._tabResult[2]+10*this._tabResult[3]+100*this._tabResult[4]+1000*this._tabResult[5]+10000*this._tabResult[6]); // total non modifié

        // report des minutes excédentaires sur les heures
        h+=min / 60;
        min=min % 60;

        nvTabResult[0]=min % 10;
        nvTabResult[1]=min / 10;

        nvTabResult[6]=h / 10000;
        nvTabResult[5]=(h - 10000*nvTabResult[6]) / 1000;
        nvTabResult[4]=(h - 10000*nvTabResult[6] - 1000*nvTabResult[5]) / 100;
        nvTabResult[3]=(h - 10000*nvTabResult[6] - 1000*nvTabResult[5]- 100*nvTabResult[4])/10;
        nvTabResult[2]=(h - 10000*nvTabResult[6] - 1000*nvTabResult[5]- 100*nvTabResult[4]- 10*nvTabResult[3]);

        //Résultat du calcul
        this._tabResult =nvTabResult;


        //Vidage de l'input
        for (int i=0; i<7; i++) {
            nvTabInput[i] = 0;
        }
        this._tabInput =nvTabInput;

        //Affichage
        if (min<10){
            this._resultat=h+":0"+min;
        }else{
            this._resultat=h+":"+min;
        }
        this._entree="0:00";
        this._historique+= _strHistDebut +" + "+_strHistFin+"= "+this._resultat+"\n";
    }

    private void soustraction(){
        int[] nvTabInput= new int[7];
        int[] nvTabResult= new int[7];
        int hinput=0, hresult=0, minput=0, mresult=0;

        String _strHistDebut=affichChiffres(this._tabResult);
        String _strHistFin= affichChiffres(this._tabInput);
        mresult=(this._tabResult[0]+10*this._tabResult[1]);
        minput =(this._tabInput[0]+10*this._tabInput[1]);

        hinput=(this._tabInput[2]+10*this._tabInput[3]+100*this._tabInput[4]+1000*this._tabInput[5]+10000*this._tabInput[6]);
        hresult=(this._tabResult[2]+10*this._tabResult[3]+100*this._tabResult[4]+1000*this._tabResult[5]+10000*this._tabResult[6]); // total non modifié

        // emprunt d'une heure tant que les minutes ne suffisent pas
        while(mresult < minput){
            mresult+=60;
            hresult--;
        }
        mresult=mresult-minput;
        // A result below zero hours is refused. The history records it and the entry is cleared,
        // while the total and its display stay as they were.
        if (hresult<hinput) {
            this._historique+="Not allowed subtraction .\n";
            this._tabInput =nvTabInput;
            this._entree="0:00";
        } else {
            hresult = hresult-hinput;

            nvTabResult[0]=mresult % 10;
            nvTabResult[1]=mresult / 10;

            nvTabResult[6]=hresult / 10000;
            nvTabResult[5]=(hresult - 10000*nvTabResult[6]) / 1000;
            nvTabResult[4]=(hresult - 10000*nvTabResult[6] - 1000*nvTabResult[5]) / 100;
            nvTabResult[3]=(hresult - 10000*nvTabResult[6] - 1000*nvTabResult[5]- 100*nvTabResult[4])/10;
            nvTabResult[2]=(hresult - 10000*nvTabResult[6] - 1000*nvTabResult[5]- 100*nvTabResult[4]- 10*nvTabResult[3]);

            //Résultat du calcul
            this._tabResult =nvTabResult;

            //Vidage de l'input
            for (int i=0; i<7; i++) {
                nvTabInput[i] = 0;
            }
            this._tabInput =nvTabInput;

            //Affichage
            if (mresult<10){
                this._resultat=hresult+":0"+mresult;
            }else{
                this._resultat=hresult+":"+mresult;
            }
            this._entree="0:00";
            this._historique+= _strHistDebut +" - "+_strHistFin+"= "+this._resultat+"\n";
        }
    }

    /**
     * Formats a seven-digit array as hours:minutes, dropping leading zero hour digits but keeping
     * at least one hour digit and both minute digits. For example, {5,4,0,0,0,0,0} gives 0:45 and
     * {0,0,2,1,0,0,0} gives 12:00.
     */
    private String  affichChiffres(int[] tableau){
        //Pour afficher le contenu d'un resultat ou d'un input, de façon intelligente, sous forme de String
        String inputEntier;
        if (tableau[6]==0 && tableau[5]==0 && tableau[4]==0 && tableau[3]==0)
        {
            inputEntier=tableau[2]+":"+tableau[1]+String.valueOf(tableau[0]);
            return inputEntier;
        }
        if (tableau[6]==0 && tableau[5]==0 && tableau[4]==0)
        {
            // String.valueOf after the first digit forces string concatenation; without it the two
            // leading ints would be added as numbers.
            inputEntier=tableau[3]+String.valueOf(tableau[2])+":"+tableau[1]+String.valueOf(tableau[0]);
            return inputEntier;
        }
        if (tableau[6]==0 && tableau[5]==0)
        {
            inputEntier=tableau[4]+String.valueOf(tableau[3])+tableau[2]+":"+tableau[1]+String.valueOf(tableau[0]);
            return inputEntier;
        }
        if (tableau[6]==0)
        {
            inputEntier=tableau[5]+String.valueOf(tableau[4])+tableau[3]+tableau[2]+":"+tableau[1]+String.valueOf(tableau[0]);
            return inputEntier;
        }
        inputEntier=tableau[6]+String.valueOf(tableau[5])+tableau[4]+tableau[3]+tableau[2]+":"+tableau[1]+String.valueOf(tableau[0]);
        return inputEntier;
    }
}
