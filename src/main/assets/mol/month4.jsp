<h2>Tháng 4</h2>
