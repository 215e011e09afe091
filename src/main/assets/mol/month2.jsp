<h2>Tháng 2</h2>
